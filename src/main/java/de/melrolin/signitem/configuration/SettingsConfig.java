/*
 * Holds permission node names and signature text templates, loaded from settings.yml when the
 * object is built into one YAML configuration. addDefaults registers defaults for each key and
 * saves, keeping values the user has edited. The permission and date/time getters return raw
 * strings, while getSignFormat and getSignMessage fill in placeholders and then translate '&'
 * colour codes.
 */
package de.melrolin.signitem.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsConfig {

    private final File settingsFile = new File("plugins//SignItem//settings.yml");
    private final YamlConfiguration config = YamlConfiguration.loadConfiguration(settingsFile);

    public void addDefaults() {
        config.options().copyDefaults(true);
        config.options().header("Settings of SignItem");

        config.addDefault("SignItem.Settings.Permission.General", "signitem.use");
        // Reload defaults to the same node as General, so one grant covers both unless the two are
        // set apart in the file.
        config.addDefault("SignItem.Settings.Permission.Reload", "signitem.use");

        config.addDefault("SignItem.Settings.Permission.Sign", "signitem.sign");
        config.addDefault("SignItem.Settings.Permission.UnSign", "signitem.unsign");
        config.addDefault("SignItem.Settings.Permission.Rename", "signitem.rename");
        config.addDefault("SignItem.Settings.Permission.UnName", "signitem.unname");

        config.addDefault("SignItem.Settings.Signature.Format.Item", "&8\u00bb &7Signed by &e%name% &7at &b%date% &b%time%");
        config.addDefault("SignItem.Settings.Signature.Format.Message", "&8\u2022 &r%message%");
        // The date and time patterns are returned as raw strings. getSignFormat takes date and
        // time as finished text and does not apply these patterns itself.
        config.addDefault("SignItem.Settings.Signature.Format.Date", "yyyy.MM.dd");
        config.addDefault("SignItem.Settings.Signature.Format.Time", "HH:mm:ss");
        saveConfig();
    }

    public void saveConfig()  {

        try {
            config.save(settingsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getGeneralPermission() {
        return config.getString("SignItem.Settings.Permission.General");
    }

    public String getReloadPermission() {
        return config.getString("SignItem.Settings.Permission.Reload");
    }

    public String getSignPermission() {
        return config.getString("SignItem.Settings.Permission.Sign");
    }

    public String getUnSignPermission() {
        return config.getString("SignItem.Settings.Permission.UnSign");
    }

    public String getRenamePermission() {
        return config.getString("SignItem.Settings.Permission.Rename");
    }

    public String getUnNamePermission() {
        return config.getString("SignItem.Settings.Permission.UnName");
    }

    public String getSignFormat(String name, String date, String time) {
        // Placeholders are replaced before colour translation, so '&' codes inside a name would
        // also become colours. '%name% ' is matched together with its following space, so the name
        // goes in only where the placeholder is followed by a space. Example: name Player1, date D
        // and time T turn the default into '&8» &7Signed by &ePlayer1 &7at &bD &bT' before
        // translation.
        return ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Settings.Signature.Format.Item").replace("%name% ", name + " ").replace("%date%", date).replace("%time%", time));
    }

    public String getSignMessage(String message) {
        // Every %message% is replaced. The default puts a • and an &r reset before the text, so
        // colours from earlier do not carry into it.
        return ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Settings.Signature.Format.Message").replace("%message%", message));
    }

    public String getDateFormat() {
        return config.getString("SignItem.Settings.Signature.Format.Date");
    }

    public String getTimeFormat() {
        return config.getString("SignItem.Settings.Signature.Format.Time");
    }

    public File getSettingsFile() {
        return settingsFile;
    }

    public YamlConfiguration getConfig() {
        return config;
    }

}
