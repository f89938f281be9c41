package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldedit.world.World;

/** Stand-in for WorldEdit's Bukkit adapter: turns Bukkit worlds and locations into WorldEdit's. */
public class BukkitAdapter {

    public static World adapt(org.bukkit.World world) {
        return new World(world);
    }

    public static Location adapt(org.bukkit.Location location) {
        return new Location(location);
    }
}
