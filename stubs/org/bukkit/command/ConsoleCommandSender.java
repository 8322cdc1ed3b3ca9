// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
