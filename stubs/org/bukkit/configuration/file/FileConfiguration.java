package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** Stand-in for Bukkit's FileConfiguration: a configuration saved to a file, with its missing defaults once copyDefaults is on. */
public abstract class FileConfiguration extends ConfigurationSection {

    private boolean copyDefaults;

    protected FileConfiguration(Map<String, Object> values) {
        super(values);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return new Options();
    }

    public void save(File file) throws IOException {
        // Defaults reach the values only at save, whereas Bukkit's getKeys already lists them
        // while copyDefaults is on.
        if (copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (find(entry.getKey()) == null) set(entry.getKey(), entry.getValue());
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
