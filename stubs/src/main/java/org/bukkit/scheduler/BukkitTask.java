// Stand-in for the Minecraft server's Bukkit API: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
