package com.sk89q.worldguard.protection.regions;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

/** Stand-in for WorldGuard's region query: the regions of a location's world that hold its block. */
public class RegionQuery {

    private final RegionContainer container;

    RegionQuery(RegionContainer container) {
        this.container = container;
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        Set<ProtectedRegion> regions = new LinkedHashSet<>();
        for (ProtectedRegion region : container.get(location.getExtent()).getRegions().values()) {
            if (region.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ())) regions.add(region);
        }
        return new ApplicableRegionSet(regions);
    }
}
