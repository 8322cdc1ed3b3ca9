/*
 * Bukkit plugin entry point: on enable it stores itself, builds the settings and messages
 * configurations, writes their defaults, warns when the server does not look like 1.8, and binds
 * the five chat commands to executors that each receive this plugin. The executors read
 * permissions and messages through the generated getters, so both configs must exist before any
 * command runs. reload disables and re-enables the plugin, which re-runs this whole sequence and
 * replaces both config objects.
 */
package de.melrolin.signitem;

import de.melrolin.signitem.commands.ReNameCommand;
import de.melrolin.signitem.commands.SignCommand;
import de.melrolin.signitem.commands.SignItemCommand;
import de.melrolin.signitem.commands.UnNameCommand;
import de.melrolin.signitem.commands.UnSignCommand;
import de.melrolin.signitem.configuration.MessagesConfig;
import de.melrolin.signitem.configuration.SettingsConfig;

import lombok.Getter;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class SignItem extends JavaPlugin {
    private SettingsConfig settingsConfig;
    private MessagesConfig messagesConfig;

    @Getter private SignItem instance;

    @Override
    public void onEnable() {
        instance = this;

        // Both configs are built before registerCommands and before log, because log reads the
        // message prefix from messagesConfig.
        settingsConfig = new SettingsConfig();
        messagesConfig = new MessagesConfig();

        settingsConfig.addDefaults();
        messagesConfig.addDefaults();

        checkVersion();
        registerCommands();
        log("&7SignItem &c" + getDescription().getVersion() + " &7has been &aenabled&8.");
    }

    private void checkVersion() {
        // The server implementation's package name carries its version, so a name without "1.8"
        // only triggers a console note and enabling continues.
        if (!getServer().getClass().getPackage().getName().contains("1.8")) {
            log("&7Note&8: &7This plugin has been made for &e1.8&8. &7Using this plugin with another version can cause &cerrors&8.");
        }
    }

    private void registerCommands() {
        getCommand("sign").setExecutor(new SignCommand(this));
        getCommand("unsign").setExecutor(new UnSignCommand(this));
        getCommand("rename").setExecutor(new ReNameCommand(this));
        getCommand("unname").setExecutor(new UnNameCommand(this));
        getCommand("signitem").setExecutor(new SignItemCommand(this));
    }

    public void log(String message) {
        // Codes such as "&7" are translated into Minecraft colour codes, and the configured prefix
        // is put in front of the result.
        getServer().getConsoleSender().sendMessage(getMessagesConfig().getPrefix() + ChatColor.translateAlternateColorCodes('&', message));
    }

    public void reload() {
        getServer().getPluginManager().disablePlugin(this);
        getServer().getPluginManager().enablePlugin(this);
    }
}
