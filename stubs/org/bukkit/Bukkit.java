package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static entry point, over the stand-in server that is running. */
public class Bukkit {

    static Server server;

    /** The online player of that name, letter case ignored, or null. */
    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }
}
