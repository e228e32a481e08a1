// Stand-in for the Minecraft server's Bukkit API: the server that hosts the plug-in.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements BukkitScheduler {
    public final Sender console = new Sender();
    public final StandInPlayer player = new StandInPlayer();
    private final Map<String, String> usages = new HashMap<>();
    private final List<BukkitRunnable> tasks = new CopyOnWriteArrayList<>();
    private long tick;
    private JavaPlugin plugin;

    public StandInServer() {
        Bukkit.server = this;
    }

    // java -jar <this jar> <plug-in jar>: input lines run on the server thread, 20 ticks a second.
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.load(new File(args[0]), new File("plugins"));
        Thread reader = new Thread(() -> {
            for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
                String line = in.nextLine();
                server.runTask(null, () -> server.command(line));
            }
            server.runTask(null, () -> server.command("stop"));
        });
        reader.setDaemon(true);
        reader.start();
        while (server.plugin.isEnabled()) {
            server.tick(1);
            Thread.sleep(50);
        }
    }

    // Loads and enables the plug-in in a loader of its own, so each load starts afresh.
    public void load(File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()});
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        description.getCommands().forEach((name, keys) -> usages.put(name, "" + keys.getOrDefault("usage", "/" + name)));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getName()), description);
        plugin.setEnabled(true);
    }

    // A console line, or the player's chat when it starts with '/'.
    public void command(String line) {
        Sender sender = line.startsWith("/") ? player : console;
        String[] words = line.replaceFirst("^/", "").split(" ");
        String name = words[0].toLowerCase();
        if (line.equals("stop")) {
            // Only the plug-in is disabled; a Bukkit server also shuts down, whereas here main's
            // loop ends once it sees the plug-in disabled.
            plugin.setEnabled(false);
        } else if (!usages.containsKey(name)) {
            sender.sendMessage("Unknown command.");
        } else {
            try {
                String[] args = Arrays.copyOfRange(words, 1, words.length);
                if (!plugin.onCommand(sender, new Command(name), words[0], args)) {
                    // Bukkit swaps <command> for the typed label and sends each line of the usage
                    // on its own; here the usage text goes out whole, as written.
                    sender.sendMessage(usages.get(name));
                }
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.SEVERE, line, e);
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskTimer(plugin, 0, -1);
    }

    public void schedule(BukkitRunnable task, long delay) {
        task.next = tick + delay;
        tasks.add(task);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, tick++) {
            for (BukkitRunnable task : tasks) {
                if (!task.cancelled && task.next <= tick) {
                    // A Bukkit server's scheduler logs an exception thrown by a task and goes on;
                    // here the exception escapes tick and ends the loop.
                    task.run();
                    task.next += task.period;
                }
                if (task.cancelled || task.period < 0) {
                    tasks.remove(task);
                }
            }
        }
    }

    // The console; what it gets is printed and kept.
    public static class Sender implements CommandSender {
        public final List<String> received = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            received.add(message);
            System.out.println((this instanceof Player ? "[to Player] " : "[to CONSOLE] ") + message);
        }
    }

    // The one player online.
    public static class StandInPlayer extends Sender implements Player {
        @Override
        public Location getLocation() {
            return new Location();
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            sendMessage("(sound " + sound + ")");
        }
    }
}
