/*
 * Clears all lore from the item a player holds, as long as the player has the unsign or general
 * permission and passes no arguments. Because the whole lore list is removed, any lore the item
 * had besides a signature is lost too. Console senders, missing permission, extra arguments, an
 * empty hand and an item without lore each get their own configured message.
 */
package de.melrolin.signitem.commands;

import de.melrolin.signitem.SignItem;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnSignCommand implements CommandExecutor {
    private final SignItem instance;

    public UnSignCommand(SignItem instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if (player.hasPermission(instance.getSettingsConfig().getUnSignPermission()) || player.hasPermission(instance.getSettingsConfig().getGeneralPermission())) {
                if (args.length == 0) {
                    ItemStack handItem = player.getItemInHand();

                    if (handItem.getType() != Material.AIR) {

                        // An item without meta and one whose meta has no lore both report
                        // not-signed; only items that carry lore are changed.
                        if (handItem.hasItemMeta()) {
                            ItemMeta handItemMeta = handItem.getItemMeta();

                            if (handItemMeta.hasLore()) {
                                // Null removes the lore list entirely instead of leaving an empty
                                // one; setItemMeta then applies the edited copy and
                                // updateInventory refreshes the client.
                                handItemMeta.setLore(null);
                                handItem.setItemMeta(handItemMeta);
                                player.updateInventory();
                                player.sendMessage(instance.getMessagesConfig().getUnSigned());
                            } else player.sendMessage(instance.getMessagesConfig().getNotSigned());
                        } else player.sendMessage(instance.getMessagesConfig().getNotSigned());
                    } else player.sendMessage(instance.getMessagesConfig().getNoItem());
                } else player.sendMessage(instance.getMessagesConfig().getUnSignUsage());
            } else player.sendMessage(instance.getMessagesConfig().getNoPerms());
        } else commandSender.sendMessage(instance.getMessagesConfig().getNoConsole());
        return true;
    }
}
