package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

/** Stand-in for WorldGuard's region container: one region manager for each world. */
public class RegionContainer {

    private final Map<org.bukkit.World, RegionManager> managers = new HashMap<>();

    public RegionManager get(World world) {
        // This makes a manager for any world, whereas WorldGuard's get may return null.
        return managers.computeIfAbsent(world.getWorld(), key -> new RegionManager());
    }

    public RegionQuery createQuery() {
        return new RegionQuery(this);
    }
}
