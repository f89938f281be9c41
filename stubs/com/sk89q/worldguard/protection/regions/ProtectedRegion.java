package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.domains.DefaultDomain;

/** Stand-in for a WorldGuard region: a cuboid between two corner blocks, with its owners. */
public class ProtectedRegion {

    private final String id;
    private final int[] min, max;
    private final DefaultDomain owners = new DefaultDomain();

    /**
     * This is concrete and takes int corners here, whereas WorldGuard's ProtectedRegion is
     * abstract.
     */
    public ProtectedRegion(String id, int[] corner1, int[] corner2) {
        this.id = id;
        min = new int[3];
        max = new int[3];
        for (int i = 0; i < 3; i++) {
            min[i] = Math.min(corner1[i], corner2[i]);
            max[i] = Math.max(corner1[i], corner2[i]);
        }
    }

    public String getId() {
        return id;
    }

    public DefaultDomain getOwners() {
        return owners;
    }

    public boolean contains(int x, int y, int z) {
        return x >= min[0] && x <= max[0] && y >= min[1] && y <= max[1] && z >= min[2] && z <= max[2];
    }
}
