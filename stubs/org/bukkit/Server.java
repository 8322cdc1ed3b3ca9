// Stand-in for the Bukkit API of a Minecraft 1.8 server: only what SignItem and the stand-in server call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();
}
