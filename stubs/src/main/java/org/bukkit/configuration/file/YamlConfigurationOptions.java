// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    public YamlConfigurationOptions header(String header) {
        return this;
    }

    /**
     * Ignored; the value is not kept.
     */
    public YamlConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
