package org.bukkit.command;

/** Stand-in for Bukkit's command sender: here every sender is a player. */
public interface CommandSender {
}
