/*
 * Drives the SignItem plug-in end to end through StandInServer, as a player or the console would.
 * Each test starts with no settings or messages file, loads the plug-in, dispatches commands, then
 * checks the printed replies, the files written and the held item. Every line the server prints
 * goes into one UTF-8 buffer, and lines() and lastLine() read it back, so each check after a
 * dispatch sees the newest reply.
 */
package de.melrolin.signitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

// Runs in target/server (see the pom), where the plug-in writes plugins/SignItem/.
class SignItemTest {
    private static final String PREFIX = " §bSignItem §8| §7";
    private static final String TO_STEVE = "[to Steve] " + PREFIX;
    /**
     * These paths are relative, so they resolve against the working directory the tests run in.
     */
    private static final File SETTINGS = new File("plugins/SignItem/settings.yml");
    private static final File MESSAGES = new File("plugins/SignItem/messages.yml");

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void startWithoutConfiguration() throws IOException {
        // Without deleting both files first, the edits made by reloadReadsTheEditedFiles would
        // carry over into later tests. delete() just returns false when a file is absent, as it is
        // on the first run.
        SETTINGS.delete();
        MESSAGES.delete();
        // Autoflush is on so that each println reaches the buffer before the next assertion reads
        // it.
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
    }

    private List<String> lines() {
        // split drops trailing empty strings, so the empty piece after the final newline is not
        // listed.
        return Arrays.asList(new String(output.toByteArray(), StandardCharsets.UTF_8).split("\n"));
    }

    private String lastLine() {
        List<String> lines = lines();
        // On an empty buffer, split yields one empty string, so this gives "" rather than failing.
        return lines.get(lines.size() - 1);
    }

    // As a user edits the file on disk.
    private static void edit(File file, String regex, String replacement) throws IOException {
        // The regex is used with replaceAll. "." does not match a line break, so ".*" replaces
        // only the rest of the matched line, and '$' or '\' in a replacement would be read
        // specially.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), text.replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
    }

    private void assertAnswers(CommandSender sender, String expected, String... commands) {
        for (String command : commands) {
            server.dispatch(sender, command);
            // Passing the command as the message makes a failure name the command that got the
            // wrong reply.
            assertEquals(expected, lastLine(), command);
        }
    }

    private Player loadWithPlayer() throws Exception {
        server.load();
        // Joining as an operator makes every permission check pass, so these tests reach the item
        // logic.
        return server.join("Steve", Material.DIAMOND_SWORD, true);
    }

    @Test
    void enablesThroughTheStartAndListsTheCommands() throws Exception {
        // The line starts with '/', so run dispatches it as Steve's chat and then prints a
        // "[hand]" line. That is why the expected list ends with it.
        server.run(new String[0], new ByteArrayInputStream("/signitem\n".getBytes(StandardCharsets.UTF_8)));
        String version = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion();

        // contains is used rather than lastLine, because the enable message is printed before the
        // command's replies.
        assertTrue(lines().contains("[to console] " + PREFIX + "§7SignItem §c" + version + " §7has been §aenabled§8."));
        assertEquals("yyyy.MM.dd", YamlConfiguration.loadConfiguration(SETTINGS).getString("SignItem.Settings.Signature.Format.Date"));
        assertEquals(" &bSignItem &8| &7", YamlConfiguration.loadConfiguration(MESSAGES).getString("SignItem.Messages.General.Prefix"));
        // The last seven lines are the six help lines and the hand line. The sword was never
        // changed, so its name and lore print as null.
        assertEquals(Arrays.asList(
                TO_STEVE + "§7v§c" + version + " §7by Jordan",
                TO_STEVE + "§eUsage§8: §e/sign §8<§eMessage§8>",
                TO_STEVE + "§eUsage§8: §e/unsign",
                TO_STEVE + "§eUsage§8: §e/rename §8[§eNAME§8]",
                TO_STEVE + "§eUsage§8: §e/unname",
                TO_STEVE + "§eUsage§8: §e/signitem reload",
                "[hand] DIAMOND_SWORD name=null lore=null"), lines().subList(lines().size() - 7, lines().size()));
    }

    @Test
    void signsWithAndWithoutMessage() throws Exception {
        Player player = loadWithPlayer();
        // The date and time are unknown in advance, so digits are matched by shape in the default
        // yyyy.MM.dd format. matches must cover the whole line.
        String signature = "§8» §7Signed by §eSteve §7at §b\\d{4}\\.\\d{2}\\.\\d{2} §b\\d{2}:\\d{2}:\\d{2}";

        server.dispatch(player, "sign hello world");
        List<String> lore = player.getItemInHand().getItemMeta().getLore();
        assertEquals(3, lore.size());
        // The expected lore is a spacer line, the signature, and the message with a trailing
        // space: "hello world" becomes "§8• §rhello world ".
        assertEquals("§7 ", lore.get(0));
        assertTrue(lore.get(1).matches(signature), lore.get(1));
        assertEquals("§8• §rhello world ", lore.get(2));
        assertEquals(TO_STEVE + "§7This item has been §bsigned§8.", lastLine());

        // Signing again without a message leaves two lore lines, not five, so the new signature
        // replaces the old lore.
        server.dispatch(player, "sign");
        lore = player.getItemInHand().getItemMeta().getLore();
        assertEquals(2, lore.size());
        assertTrue(lore.get(1).matches(signature), lore.get(1));
    }

    @Test
    void unsigns() throws Exception {
        Player player = loadWithPlayer();
        server.dispatch(player, "sign");

        server.dispatch(player, "unsign");
        // The stub's setLore stores an empty list as null, so lore that was cleared counts as no
        // lore here.
        assertFalse(player.getItemInHand().getItemMeta().hasLore());
        assertEquals(TO_STEVE + "§7The Signature of this item was §bremoved§8.", lastLine());
        assertAnswers(player, TO_STEVE + "§cThis item does not contain a signature§8.", "unsign");
        // An extra argument makes unsign answer with its usage instead of acting.
        assertAnswers(player, TO_STEVE + "§eUsage§8: §e/unsign", "unsign now");
    }

    @Test
    void renamesAndUnnames() throws Exception {
        Player player = loadWithPlayer();

        server.dispatch(player, "rename &cMy &lSword");
        // The '&' codes are translated and the name ends with a space, like the signed message.
        assertEquals("§cMy §lSword ", player.getItemInHand().getItemMeta().getDisplayName());
        assertEquals(TO_STEVE + "§7Item has been §brenamed§7.", lastLine());
        assertAnswers(player, TO_STEVE + "§eUsage§8: §e/rename §8[§eNAME§8]", "rename");

        server.dispatch(player, "unname");
        assertNull(player.getItemInHand().getItemMeta().getDisplayName());
        assertEquals(TO_STEVE + "§7Item has been §bunnamed§7.", lastLine());
        assertAnswers(player, TO_STEVE + "§cThis item not named§8.", "unname");
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        Player player = loadWithPlayer();
        // Quoting the new prefix keeps its trailing space in the YAML value.
        edit(MESSAGES, "Prefix: .*", "Prefix: '&aEdited '");
        edit(SETTINGS, "Date: .*", "Date: dd/MM/yyyy");

        server.dispatch(server.getConsoleSender(), "signitem reload");
        // The reply starts with the edited prefix, which shows that reload re-read messages.yml.
        assertEquals("[to console] §aEdited §7SignItem has been reloaded successfully", lastLine());
        server.dispatch(player, "sign");
        // The expected date uses the edited pattern on the current clock, and the space after it
        // separates the date from the time.
        assertTrue(player.getItemInHand().getItemMeta().getLore().get(1).contains("§b" + new SimpleDateFormat("dd/MM/yyyy").format(System.currentTimeMillis()) + " "));
    }

    @Test
    void refusesConsoleMissingPermissionAndEmptyHand() throws Exception {
        server.load();
        // signitem is absent here because the console holds every permission and may reload.
        assertAnswers(server.getConsoleSender(), "[to console] " + PREFIX + "§cThis command is not for the console", "sign", "unsign", "rename x", "unname");
        // Guest is not an operator, so every permission check fails, signitem included.
        assertAnswers(server.join("Guest", Material.DIAMOND_SWORD, false), "[to Guest] " + PREFIX + "§cYou don't have permissions for this command",
                "sign", "unsign", "rename x", "unname", "signitem");
        // AIR counts as an empty hand; "sign x" checks that passing a message does not get past
        // that check.
        assertAnswers(server.join("Steve", Material.AIR, true), TO_STEVE + "§cThere is no item in your hand", "sign", "sign x", "unsign", "rename x", "unname");
    }
}
