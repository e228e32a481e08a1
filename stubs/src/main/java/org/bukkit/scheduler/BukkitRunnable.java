// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    // Tick of the next run, and ticks between runs (-1: once).
    public long next;
    public long period;
    public boolean cancelled;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // Can schedule twice; Bukkit throws once scheduled.
        this.period = period;
        ((StandInServer) Bukkit.getScheduler()).schedule(this, delay);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }
}
