/*
 * Gathers, in the world manager's iteration order, each region of the location's world that
 * reports containing the location's block coordinates.
 */
package com.sk89q.worldguard.protection.regions;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

/** Stand-in for WorldGuard's region query: the regions of a location's world that hold its block. */
public class RegionQuery {

    private final RegionContainer container;

    RegionQuery(RegionContainer container) {
        this.container = container;
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        org.bukkit.Location block = location.getLocation();
        Set<ProtectedRegion> regions = new LinkedHashSet<>();
        for (ProtectedRegion region : container.get(BukkitAdapter.adapt(block.getWorld())).getRegions().values()) {
            if (region.contains(block.getBlockX(), block.getBlockY(), block.getBlockZ())) regions.add(region);
        }
        return new ApplicableRegionSet(regions);
    }
}
