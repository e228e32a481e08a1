// Stand-in for the Minecraft server's Bukkit API: sounds.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
