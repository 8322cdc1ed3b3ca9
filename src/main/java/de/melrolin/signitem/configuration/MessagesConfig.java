/*
 * Holds the plugin's chat messages, read from messages.yml when the object is built and kept in
 * one in-memory YAML configuration. addDefaults registers a default text for each key the getters
 * read, then saves, so keys missing from the file are filled in on disk and values already edited
 * there are kept. Each message getter turns '&' colour codes into section-sign codes and, except
 * getPrefix, puts the translated prefix in front. Calling addDefaults before any getter makes sure
 * getString finds a value for every key.
 */
package de.melrolin.signitem.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesConfig {

    /**
     * The path is relative to the server's working directory, and java.io.File treats the doubled
     * slashes as single separators.
     */
    private final File messagesFile = new File("plugins//SignItem//messages.yml");
    /**
     * Loaded only once, as a field initializer. If the file does not exist, this gives an empty
     * configuration, which addDefaults then fills.
     */
    private final YamlConfiguration config = YamlConfiguration.loadConfiguration(messagesFile);

    public void addDefaults() {
        // With copyDefaults on, saving writes each default whose key is absent from the file and
        // leaves values the user has already set alone.
        config.options().copyDefaults(true);
        config.options().header("Settings of SignItem");

        config.addDefault("SignItem.Messages.General.Prefix", " &bSignItem &8| &7");
        config.addDefault("SignItem.Messages.General.NoPerms", "&cYou don't have permissions for this command");
        config.addDefault("SignItem.Messages.General.NoConsole", "&cThis command is not for the console");
        config.addDefault("SignItem.Messages.General.NoItem", "&cThere is no item in your hand");
        config.addDefault("SignItem.Messages.General.Wait", "&cPlease wait, and try again, someone is using the §e/sign §ccommand");

        config.addDefault("SignItem.Messages.General.Usage.Sign", "&eUsage&8: &e/sign &8<&eMessage&8>");
        config.addDefault("SignItem.Messages.General.Usage.UnSign", "&eUsage&8: &e/unsign");
        config.addDefault("SignItem.Messages.General.Usage.Rename", "&eUsage&8: &e/rename &8[&eNAME&8]");
        config.addDefault("SignItem.Messages.General.Usage.UnName", "&eUsage&8: &e/unname");
        config.addDefault("SignItem.Messages.General.Usage.Reload", "&eUsage&8: &e/signitem reload");

        config.addDefault("SignItem.Messages.Signature.Signed", "&7This item has been &bsigned&8.");
        config.addDefault("SignItem.Messages.Signature.UnSigned", "&7The Signature of this item was &bremoved&8.");
        config.addDefault("SignItem.Messages.Signature.NotSigned", "&cThis item does not contain a signature&8.");

        config.addDefault("SignItem.Messages.Rename.Renamed", "&7Item has been &brenamed&7.");
        config.addDefault("SignItem.Messages.Rename.UnNamed", "&7Item has been &bunnamed&7.");
        config.addDefault("SignItem.Messages.Rename.NotNamed", "&cThis item not named&8.");

        // Writes the header and any newly copied defaults right away, so the file on disk lists
        // every key.
        saveConfig();
    }

    public void saveConfig()  {

        // An IOException is only printed here, so callers cannot tell whether the write worked,
        // and the in-memory values stay in use.
        try {
            config.save(messagesFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The prefix carries no trailing reset, so its last colour carries into the text the other
     * getters add after it. The default prefix ends in &7.
     */
    public String getPrefix() {
        return ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Prefix"));
    }

    /**
     * The text is translated again on every call, so edits made through getConfig show up at once.
     * Example: ' &bSignItem &8| &7' followed by '&cYou don't have…' shows the prefix in aqua and
     * grey, then the text in red, because &c overrides the &7 at the end of the prefix.
     */
    public String getNoPerms() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.NoPerms"));
    }

    public String getNoConsole() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.NoConsole"));
    }

    public String getNoItem() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.NoItem"));
    }

    public String getWait() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Wait"));
    }

    public String getSignUsage() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Usage.Sign"));
    }

    public String getUnSignUsage() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Usage.UnSign"));
    }

    public String getRenameUsage() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Usage.Rename"));
    }

    public String getUnNameUsage() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Usage.UnName"));
    }

    public String getReloadUsage() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.General.Usage.Reload"));
    }

    public String getSigned() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Signature.Signed"));
    }

    public String getUnSigned() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Signature.UnSigned"));
    }

    public String getNotSigned() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Signature.NotSigned"));
    }

    public String getRenamed() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Rename.Renamed"));
    }

    public String getUnNamed() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Rename.UnNamed"));
    }

    public String getNotNamed() {
        return getPrefix() + ChatColor.translateAlternateColorCodes('&', config.getString("SignItem.Messages.Rename.NotNamed"));
    }

    public File getMessagesFile() {
        return messagesFile;
    }

    /**
     * Returns the live configuration, not a copy. Changes made through it are read by the getters
     * and written to disk by saveConfig.
     */
    public YamlConfiguration getConfig() {
        return config;
    }

}
