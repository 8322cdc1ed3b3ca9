// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Returns onCommand's result as is; Bukkit also checks the command's permission and prints
        // its usage text when the result is false.
        return executor.onCommand(sender, this, label, args);
    }
}
