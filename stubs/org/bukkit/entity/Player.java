package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for a Bukkit player: what it receives and where it goes is printed on the console. */
public class Player implements CommandSender {

    private final String name;
    private final UUID id;
    private final boolean op;
    private final List<String> permissions;
    private Location location;

    public Player(String name, UUID id, boolean op, List<String> permissions, Location location) {
        this.name = name;
        this.id = id;
        this.op = op;
        this.permissions = permissions;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Op is ignored here, whereas on Bukkit ops also hold permissions whose default is op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Teleport always succeeds here.
     */
    public boolean teleport(Location to) {
        location = to;
        System.out.println("[" + name + "] at " + to.getWorld().getName() + " " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
        return true;
    }
}
