package com.sk89q.worldedit.util;

/** Stand-in for a WorldEdit location: the Bukkit location it stands for. */
public class Location {

    private final org.bukkit.Location location;

    public Location(org.bukkit.Location location) {
        this.location = location;
    }

    public org.bukkit.Location getLocation() {
        return location;
    }
}
