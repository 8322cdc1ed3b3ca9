/*
 * Removes the custom display name from the item a player holds, as long as the player has the
 * unname permission and gave no arguments. Each unmet condition (console sender, missing
 * permission, extra arguments, empty hand or no name) gets its own configured message.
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

public class UnNameCommand implements CommandExecutor {
    private final SignItem instance;

    public UnNameCommand(SignItem instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            if (player.hasPermission(instance.getSettingsConfig().getUnNamePermission())) {
                if (args.length == 0) {
                    ItemStack handItem = player.getItemInHand();

                    if (!handItem.getType().equals(Material.AIR)) {

                        ItemMeta handItemMeta = handItem.getItemMeta();

                        // The two trailing elses bind by nesting: the first handles a null display
                        // name and the second a null meta, and both send the not-named message.
                        if (handItemMeta != null)
                            if (handItemMeta.getDisplayName() != null) {

                                // Setting null clears the custom name so the item shows its
                                // default name again; the edited meta copy then has to be set back
                                // on the stack.
                                handItemMeta.setDisplayName(null);
                                handItem.setItemMeta(handItemMeta);
                                player.updateInventory();
                                player.sendMessage(instance.getMessagesConfig().getUnNamed());

                            } else player.sendMessage(instance.getMessagesConfig().getNotNamed());
                        else player.sendMessage(instance.getMessagesConfig().getNotNamed());

                    } else player.sendMessage(instance.getMessagesConfig().getNoItem());
                } else player.sendMessage(instance.getMessagesConfig().getUnNameUsage());
            } else player.sendMessage(instance.getMessagesConfig().getNoPerms());
        } else commandSender.sendMessage(instance.getMessagesConfig().getNoConsole());
        return true;
    }
}
