package com.sk89q.worldguard.domains;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for WorldGuard's domain: the players of a region (here its owners) by UUID. */
public class DefaultDomain {

    private final Set<UUID> players = new HashSet<>();

    public void addPlayer(UUID id) {
        players.add(id);
    }

    public boolean contains(UUID id) {
        return players.contains(id);
    }
}
