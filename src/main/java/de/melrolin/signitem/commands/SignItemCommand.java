/*
 * Admin command: without the general permission a sender only gets the no-permission message. With
 * it, a single "reload" argument (any case) restarts the plugin if the sender also holds the
 * reload permission, and any argument count other than one prints the version and all five usage
 * lines. It never casts to Player, so console senders can use it.
 */
package de.melrolin.signitem.commands;

import de.melrolin.signitem.SignItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SignItemCommand implements CommandExecutor {
    private final SignItem instance;

    public SignItemCommand(SignItem instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender.hasPermission(instance.getSettingsConfig().getGeneralPermission())) {

            if (args.length == 1) {
                // A single argument other than "reload" falls through and sends nothing.
                if (args[0].equalsIgnoreCase("reload")) {

                    if (commandSender.hasPermission(instance.getSettingsConfig().getReloadPermission())) {
                        instance.reload();
                        // The prefix is read after the reload, so it comes from the freshly built
                        // messages config.
                        commandSender.sendMessage(instance.getMessagesConfig().getPrefix() + "§7SignItem has been reloaded successfully");
                    } else commandSender.sendMessage(instance.getMessagesConfig().getNoPerms());
                }
            } else {
                commandSender.sendMessage(instance.getMessagesConfig().getPrefix() + "§7v§c" + instance.getDescription().getVersion() + " §7by Jordan");
                commandSender.sendMessage(instance.getMessagesConfig().getSignUsage());
                commandSender.sendMessage(instance.getMessagesConfig().getUnSignUsage());
                commandSender.sendMessage(instance.getMessagesConfig().getRenameUsage());
                commandSender.sendMessage(instance.getMessagesConfig().getUnNameUsage());
                commandSender.sendMessage(instance.getMessagesConfig().getReloadUsage());
            }
        } else commandSender.sendMessage(instance.getMessagesConfig().getNoPerms());
        return true;
    }
}
