/*
 * Signs the item in a player's hand by replacing its lore with a blank line and a signature line,
 * which the settings config builds from the player name and the current date and time. When
 * arguments are given, a message line built from them is added as well. The date and time patterns
 * are read from the settings on every call. The itemLore list is shared across calls and cleared
 * before each build, and while signingPlayers holds anyone, every caller gets the wait message and
 * no item changes.
 */
package de.melrolin.signitem.commands;

import de.melrolin.signitem.SignItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignCommand implements CommandExecutor {
    private final SignItem instance;
    /**
     * Scratch lore reused by every invocation; its contents are rebuilt between the clear and the
     * setLore call inside each command run.
     */
    private final List<String> itemLore = new ArrayList<>();
    private final List<Player> signingPlayers = new ArrayList<>();

    /**
     * A new SimpleDateFormat is built on each call, so it picks up the current pattern after a
     * reload; format accepts the Long as a Number of epoch milliseconds.
     */
    private String formatDate(Long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(instance.getSettingsConfig().getDateFormat());
        return simpleDateFormat.format(millis);

    }

    private String formatTime(Long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(instance.getSettingsConfig().getTimeFormat());
        return simpleDateFormat.format(millis);
    }

    public SignCommand(SignItem instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if (player.hasPermission(instance.getSettingsConfig().getGeneralPermission()) || player.hasPermission(instance.getSettingsConfig().getSignPermission())) {

                if (!signingPlayers.isEmpty()) {
                    player.sendMessage(instance.getMessagesConfig().getWait());
                    return true;
                }

                ItemStack handItem = player.getItemInHand();
                ItemMeta handItemMeta = handItem.getItemMeta();

                if (args.length >= 1) {
                    if (handItem.getType() != Material.AIR) {

                        itemLore.clear();
                        String signatureFormat = instance.getSettingsConfig().getSignFormat(player.getName(),formatDate(System.currentTimeMillis()), formatTime(System.currentTimeMillis()));
                        StringBuilder stringBuilder = new StringBuilder();

                        for (String arg : args) {
                            stringBuilder.append(arg).append(" ");
                        }

                        String signatureMessage = instance.getSettingsConfig().getSignMessage(stringBuilder.toString());

                        // With arguments the lore has three lines: a grey blank line, the
                        // signature, and the message, which for args ["for", "you"] is built from
                        // "for you ".
                        itemLore.add("§7 ");
                        itemLore.add(signatureFormat);
                        itemLore.add(signatureMessage);
                        stringBuilder.delete(0, stringBuilder.length());

                        handItemMeta.setLore(itemLore);
                        handItem.setItemMeta(handItemMeta);
                        itemLore.clear();
                        player.sendMessage(instance.getMessagesConfig().getSigned());

                    } else {
                        player.sendMessage(instance.getMessagesConfig().getNoItem());
                    }
                } else {
                    // Without arguments only the blank line and the signature are written, so any
                    // earlier message line is dropped along with the rest of the old lore.
                    if (handItem.getType() != Material.AIR) {
                        itemLore.clear();
                        String signatureFormat = instance.getSettingsConfig().getSignFormat(player.getName(),formatDate(System.currentTimeMillis()), formatTime(System.currentTimeMillis()));

                        itemLore.add("§7");
                        itemLore.add(signatureFormat);

                        handItemMeta.setLore(itemLore);
                        handItem.setItemMeta(handItemMeta);
                        player.updateInventory();

                        player.sendMessage(instance.getMessagesConfig().getSigned());
                    } else {
                        player.sendMessage(instance.getMessagesConfig().getNoItem());
                    }
                }
                // Reached after either branch for a permitted player, including when the hand was
                // empty; the permission and console paths never get here.
                signingPlayers.remove(player);
            } else {
                player.sendMessage(instance.getMessagesConfig().getNoPerms());
            }
        } else {
            commandSender.sendMessage(instance.getMessagesConfig().getNoConsole());
        }
        return true;
    }
}
