// Stand-in for Bukkit's Server, with a console that runs the plugin.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new HashMap<>();

    public PluginManager getPluginManager() { return pluginManager; }

    public CommandSender getConsoleSender() { return System.out::println; }

    /**
     * Bukkit has no such entry point: this enables the plugin named in plugin.yml, then reads
     * stdin lines "join N", "death N [killer]" or "<sender> /command args" until "stop" or end of
     * input, and then disables it.
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(args.length > 0 ? args[0] : ".", "plugins/" + description.get("name")));
        Server server = Bukkit.server = new Server();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            String[] words = line.split(" ");
            String name = words.length > 1 ? words[1] : "";
            Player player = server.players.get(name);
            CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.players.get(words[0]);
            Object command = ((Map<?, ?>) description.get("commands")).keySet().stream()
                    .filter(key -> ("/" + key).equalsIgnoreCase(name)).findFirst().orElse(null);
            if (words[0].equals("join")) {
                server.players.put(name, player = new Player(name));
                server.pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("death") && player != null) {
                player.setKiller(words.length > 2 ? server.players.get(words[2]) : null);
                server.pluginManager.callEvent(new PlayerDeathEvent(player));
            } else if (sender != null && command != null) {
                plugin.onCommand(sender, new Command((String) command), name.substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else {
                System.out.println("Unknown command.");
            }
        }
        plugin.onDisable();
    }
}
