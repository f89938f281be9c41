package org.bukkit;

/** Stand-in for Bukkit's chat colours: each prints as its § colour code. */
public enum ChatColor {
    GOLD('6'), RED('c'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
