package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.regions.RegionContainer;

/** Stand-in for WorldGuard: one region container, which the platform is here. */
public class WorldGuard {

    private static final WorldGuard instance = new WorldGuard();
    private final RegionContainer container = new RegionContainer();

    public static WorldGuard getInstance() {
        return instance;
    }

    public WorldGuard getPlatform() {
        return this;
    }

    public RegionContainer getRegionContainer() {
        return container;
    }
}
