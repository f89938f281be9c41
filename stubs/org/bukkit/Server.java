package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import net.raidstone.wgevents.events.RegionEnteredEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server with WorldGuard and WorldGuardEvents: loads the plug-in of plugin.yml and plays the lines of README.md. */
public class Server {

    final Map<String, Player> players = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    private static int[] block(String[] words, int i) {
        return new int[] {Integer.parseInt(words[i]), Integer.parseInt(words[i + 1]), Integer.parseInt(words[i + 2])};
    }

    private static Location at(World world, int[] block) {
        return new Location(world, block[0], block[1], block[2]);
    }

    /** The UUID that an offline-mode server gives a player name. */
    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // The data folder is plugins/<name from plugin.yml> under the first argument, or under the
        // working directory if there is none.
        plugin.init(server, new File(args.length > 0 ? args[0] : ".", "plugins/" + description.get("name")));
        plugin.onEnable();
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Plays lines until end of input or stop: region, join, quit, a sender with a /command, or
        // a player with move. A real server reads only console commands.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            Player player = server.players.get(words[0].toLowerCase());
            CommandSender sender = words[0].equals("console") ? System.out::println : player;
            if (words[0].equals("region")) {
                ProtectedRegion region = new ProtectedRegion(words[1], block(words, 3), block(words, 6));
                for (int i = 9; i < words.length; i++) region.getOwners().addPlayer(uuid(words[i]));
                container.get(BukkitAdapter.adapt(server.worlds.computeIfAbsent(words[2], World::new))).addRegion(region);
            } else if (words[0].equals("join")) {
                List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(6, words.length));
                boolean op = permissions.remove("op");
                World world = server.worlds.computeIfAbsent(words[2], World::new);
                server.players.put(words[1].toLowerCase(), new Player(words[1], uuid(words[1]), op, permissions, at(world, block(words, 3))));
            } else if (words[0].equals("quit")) {
                server.players.remove(words[1].toLowerCase());
            } else if (sender != null && words[1].startsWith("/")) {
                String name = words[1].substring(1);
                if (commands.containsKey(name)) plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
                else sender.sendMessage("Unknown command");
            } else if (player != null && words[1].equals("move")) {
                Location to = at(player.getWorld(), block(words, 2));
                RegionQuery query = container.createQuery();
                Set<ProtectedRegion> before = query.getApplicableRegions(BukkitAdapter.adapt(player.getLocation())).getRegions();
                boolean refused = false;
                for (ProtectedRegion region : query.getApplicableRegions(BukkitAdapter.adapt(to))) {
                    // Only regions the player was not already in raise an enter event. Any cancel
                    // keeps the player in place, yet still prints a teleport.
                    if (before.contains(region)) continue;
                    RegionEnteredEvent event = new RegionEnteredEvent(player, region);
                    server.pluginManager.callEvent(event);
                    refused |= event.isCancelled();
                }
                player.teleport(refused ? player.getLocation() : to);
            }
        }
        plugin.onDisable();
    }
}
