// Stands in for a Minecraft server for this project: it loads one plug-in jar (or classes folder)
// by its plugin.yml, reads console lines, runs their commands and chat through the plug-in and
// prints what each player or the console is sent. See the README for the line format.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new Sender("console", null);
    private final Set<String> commands;
    private final JavaPlugin plugin;

    /** Loads the plug-in with plugins/<its name>/ under the server folder as its data folder, and enables it. */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File pluginJar, File folder, PrintStream out) throws Exception {
        this.out = out;
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        Bukkit.setServer(this);
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        File plugins = new File(folder, "plugins");
        plugins.mkdirs();
        plugin.init(this, new File(plugins, (String) description.get("name")));
        plugin.onEnable();
    }

    /**
     * One console line: "<player> <permissions> <text>", permissions joined by commas or "-" for
     * none, or "console <text>" for the console, which holds every permission and whose text is
     * always a command. Text starting with "/" is a command; other text is chat.
     */
    public void type(String line) {
        boolean atConsole = line.startsWith("console ");
        String[] words = line.split(" ", atConsole ? 2 : 3);
        CommandSender sender = atConsole ? console : new OnlinePlayer(words[0], words[1]);
        String text = words[words.length - 1];
        if (atConsole || text.startsWith("/")) {
            String[] command = text.replaceFirst("^/", "").split(" ");
            String name = commands.stream().filter(command[0]::equalsIgnoreCase).findFirst().orElse(null);
            if (name == null) {
                sender.sendMessage("Unknown command");
            } else {
                plugin.onCommand(sender, new Command(name), command[0], Arrays.copyOfRange(command, 1, command.length));
            }
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println("<" + words[0] + "> " + event.getMessage());
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    private class Sender implements CommandSender {

        private final String name;
        private final List<String> permissions;

        /** A null list holds every permission. */
        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }

    private class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name, String permissions) {
            super(name, permissions.equals("-") ? List.of() : List.of(permissions.split(",")));
        }
    }

    /** java -jar stubs.jar <plug-in jar>, run in the server folder; console lines come on standard input. */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args[0]), new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            server.type(line);
        }
        server.plugin.onDisable();
    }
}
