/*
 * Handles the rename command: a player who holds an item and has the rename or general permission
 * gets the joined arguments, with & colour codes translated, as the item's display name. Each
 * failed check sends one configured message instead. The method always returns true, so Bukkit
 * never falls back to printing the plugin.yml usage text.
 */
package de.melrolin.signitem.commands;

import de.melrolin.signitem.SignItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ReNameCommand implements CommandExecutor {
    private final SignItem instance;

    public ReNameCommand(SignItem instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if (player.hasPermission(instance.getSettingsConfig().getRenamePermission()) || player.hasPermission(instance.getSettingsConfig().getGeneralPermission())) {

                ItemStack handItem = player.getItemInHand();

                // Arguments are checked before the hand, so a player who gives no arguments sees
                // the usage message even when holding nothing.
                if (args.length >= 1) {
                    if (handItem.getType() != Material.AIR) {

                        ItemMeta handItemMeta = handItem.getItemMeta();
                        StringBuilder stringBuilder = new StringBuilder();

                        // Each word gets a trailing space, so ["&aBig", "Sword"] becomes "&aBig
                        // Sword ", and that trailing space stays in the name.
                        for (String arg : args) {
                            stringBuilder.append(arg).append(" ");
                        }
                        String itemName = stringBuilder.toString();

                        handItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', itemName));
                        // getItemMeta hands back a copy, so the new name only takes effect once
                        // the meta is set back on the stack; updateInventory then pushes the
                        // change to the client.
                        handItem.setItemMeta(handItemMeta);
                        player.updateInventory();

                        player.sendMessage(instance.getMessagesConfig().getRenamed());
                    } else {
                        player.sendMessage(instance.getMessagesConfig().getNoItem());
                    }
                } else {
                    player.sendMessage(instance.getMessagesConfig().getRenameUsage());
                }
            } else {
                player.sendMessage(instance.getMessagesConfig().getNoPerms());
            }
        } else {
            commandSender.sendMessage(instance.getMessagesConfig().getNoConsole());
        }
        return true;
    }
}
