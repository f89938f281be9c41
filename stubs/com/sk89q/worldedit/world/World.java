package com.sk89q.worldedit.world;

/** Stand-in for a WorldEdit world: the Bukkit world it stands for. */
public class World {

    private final org.bukkit.World world;

    public World(org.bukkit.World world) {
        this.world = world;
    }

    public org.bukkit.World getWorld() {
        return world;
    }
}
