// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static StandInServer server;
    private static final Logger logger = Logger.getLogger("Minecraft");

    public static Logger getLogger() {
        return logger;
    }

    public static void broadcastMessage(String message) {
        server.player.sendMessage(message);
        server.console.sendMessage(message);
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return List.of(server.player);
    }

    /**
     * Always false; Bukkit returns the server's online-mode setting.
     */
    public static boolean getOnlineMode() {
        return false;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static String getName() {
        return "StandInServer";
    }
}
