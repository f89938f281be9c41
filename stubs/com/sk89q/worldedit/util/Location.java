package com.sk89q.worldedit.util;

import com.sk89q.worldedit.world.World;

/** Stand-in for a WorldEdit location: a world and a block in it. */
public class Location {

    private final World extent;
    private final int x, y, z;

    public Location(World extent, int x, int y, int z) {
        this.extent = extent;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getExtent() {
        return extent;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }
}
