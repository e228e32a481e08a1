// Stand-in for the Minecraft server's Bukkit API: a place in the world.
package org.bukkit;

public class Location {
}
