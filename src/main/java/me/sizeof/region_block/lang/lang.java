/*
 * Reads lang.yml from the plug-in's data folder into static state that every caller shares. setup
 * must run before get, save or reload, since those rely on the file and configuration it sets.
 */
package me.sizeof.region_block.lang;

import java.io.File;
import java.io.IOException;

import me.sizeof.region_block.Region_Block;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class lang {

    private static File file;
    private static FileConfiguration config;

    public static void setup(){
        file = new File(JavaPlugin.getPlugin(Region_Block.class).getDataFolder(), "lang.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get(){
        return config;
    }

    public static void save(){
        try {
            config.save(file);
        } catch (IOException e) {
            // The error is swallowed after printing, so callers cannot tell a failed save from a
            // successful one.
            System.out.println("[Region Block] Couldn't save lang.yml");
        }
    }

    public static void reload(){
        config = YamlConfiguration.loadConfiguration(file);
    }
}
