// Stand-in for the Minecraft server that loads SignItem: not the real server, only the host's part that the plug-in needs.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
    private final PrintStream out;
    private final ConsoleCommandSender console = new Console();
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    // Usage: StandInServer [player name] [material in hand]; then one command a line on standard input.
    public static void main(String[] args) throws Exception {
        new StandInServer(new PrintStream(System.out, true, "UTF-8")).run(args, System.in);
    }

    // Loads the plug-in that plugin.yml on the classpath names, and enables it.
    public JavaPlugin load() throws Exception {
        PluginDescriptionFile description;
        try (InputStream stream = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        enablePlugin(plugin);
        return plugin;
    }

    // A line that starts with '/' is typed in chat by the player, any other at the console.
    public void run(String[] args, InputStream input) throws Exception {
        load();
        Player player = join(args.length > 0 ? args[0] : "Steve", Material.valueOf(args.length > 1 ? args[1] : "DIAMOND_SWORD"), true);
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.startsWith("/")) {
                dispatch(player, line.substring(1));
                ItemMeta meta = player.getItemInHand().getItemMeta();
                out.println("[hand] " + player.getItemInHand().getType() + " name=" + meta.getDisplayName() + " lore=" + meta.getLore());
            } else if (!line.trim().isEmpty()) {
                dispatch(console, line);
            }
        }
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The executor's boolean result is ignored here, and no permission declared in
            // plugin.yml is tested first. Bukkit's PluginCommand does both, and sends the declared
            // usage text when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // An operator holds every permission, any other player none.
    public Player join(String name, Material inHand, boolean operator) {
        ItemStack item = new ItemStack(inHand);
        return new Player() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public ItemStack getItemInHand() {
                return item;
            }

            @Override
            public void updateInventory() {
            }

            @Override
            public void sendMessage(String message) {
                out.println("[to " + name + "] " + message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return operator;
            }
        };
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    // The console holds every permission.
    private class Console implements ConsoleCommandSender {

        @Override
        public void sendMessage(String message) {
            out.println("[to console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    }
}
