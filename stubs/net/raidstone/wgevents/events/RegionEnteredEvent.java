package net.raidstone.wgevents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.entity.Player;

/** Stand-in for WorldGuardEvents' event of a player walking into a region; a cancelled one keeps the player out. */
public class RegionEnteredEvent {

    private final Player player;
    private final ProtectedRegion region;
    private boolean cancelled;

    public RegionEnteredEvent(Player player, ProtectedRegion region) {
        this.player = player;
        this.region = region;
    }

    public Player getPlayer() {
        return player;
    }

    public ProtectedRegion getRegion() {
        return region;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
