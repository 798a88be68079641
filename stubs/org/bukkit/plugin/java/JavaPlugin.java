// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private File configFile;
    private FileConfiguration config;

    public abstract void onEnable();

    public abstract void onDisable();

    /**
     * Abstract here; Bukkit's JavaPlugin supplies a default that returns false.
     */
    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public void setDataFolder(File dataFolder) { configFile = new File(dataFolder, "config.yml"); }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, no defaults are attached from the jar's config.yml.
     */
    public void reloadConfig() { config = new FileConfiguration(configFile); }

    public void saveConfig() { getConfig().save(configFile); }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
