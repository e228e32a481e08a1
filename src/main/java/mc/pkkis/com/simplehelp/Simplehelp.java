/*
 * Loads the help text, rule text and sound and notification settings from the config into fields
 * when the plugin is enabled. It answers the help, rule, reload, change and ruletime commands, and
 * it writes any changed setting back to the saved config. The static fields rule, noti, notitime
 * and plugin are shared with TImer, which reads them during its countdown. onEnable must fill them
 * before TImer.countdown is called.
 */
package mc.pkkis.com.simplehelp;

import java.util.Objects;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Simplehelp extends JavaPlugin {
    /**
     * Holds the raw text with & color codes; they are only turned into colors when the text is
     * sent.
     */
    String msg;
    public static String rule;
    public static boolean noti;
    public static int notitime;
    public boolean helpsound;
    public static boolean rulesound;

    /**
     * Set in onEnable, so getPlugin returns null before the plugin is enabled.
     */
    private static JavaPlugin plugin;

    public static String lang;

    @Override
    public void onEnable() {
        plugin = this;
        Bukkit.getLogger().info(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"SimpleHelp is enable");
        // Writes the bundled default config if no config file exists yet, so the reads below find
        // their keys.
        saveDefaultConfig();
        FileConfiguration config = getConfig();
        msg = config.getString("help-message"); // configからメッセージを取得
        rule = config.getString("rule-message");
        rulesound = config.getBoolean("rule-sound");
        helpsound = config.getBoolean("help-sound");
        noti = config.getBoolean("Rule-notification");
        // Read as seconds: TImer copies it into its count and counts one down on each run of about
        // a second.
        notitime = config.getInt("Rule-notification-time");
        lang = config.getString("lang");

        int pluginId = 19911;
        Metrics metrics = new Metrics(this,pluginId);
        // The chart always reports the same constant value.
        metrics.addCustomChart(new SimplePie("chart_id", () -> "My value"));

        // This is the only place the countdown is started; reload and ruletime change noti without
        // calling TImer.countdown.
        if (noti) {
            //ルール通知のタイマーを開始
            TImer.countdown();
            Bukkit.getLogger().info(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"Rule-notification-time"+ChatColor.GREEN+"started");

        }
    }

    public static JavaPlugin getPlugin(){
        return plugin;
    }

    @Override
    public void onDisable() {
        // Only the exact value "en" gives English; any other value, or a missing key giving null,
        // falls to Japanese, and Objects.equals does not throw on null.
        if(Objects.equals(lang, "en")){
            Bukkit.getLogger().info(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"SimpleHelp is disabled");
        }else{
            Bukkit.getLogger().info(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"無効化されました");
        }
    }

    /**
     * Each command name is checked in its own if block, so only the block for the matching name
     * runs. Every path returns true except a non-numeric ruletime value, where false makes Bukkit
     * show the command's usage.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("help")) {
            // メッセージをプレイヤーに送信
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',msg));
            if (this.helpsound && sender instanceof Player){
                Player player = (Player) sender;
                Location loc = player.getLocation();
                // Plays at volume 5 and pitch 1 at the player's own position; console senders get
                // only the text.
                player.playSound(loc, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5.0F, 1f);
            }
        }

        if (command.getName().equalsIgnoreCase("helpreload")){
            // Rereads the same keys as onEnable. If noti becomes false, a running countdown
            // cancels itself on its next run, but becoming true starts nothing.
            reloadConfig();
            FileConfiguration config = getConfig();
            msg = config.getString("help-message"); // configからメッセージを取得
            rule = config.getString("rule-message");
            rulesound = config.getBoolean("rule-sound");
            helpsound = config.getBoolean("help-sound");
            noti = config.getBoolean("Rule-notification");
            notitime = config.getInt("Rule-notification-time");
            lang = config.getString("lang");
            if(Objects.equals(lang, "en")){
                sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"reload complete");
            }else{
                sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"リロード成功!!");
            }
        }

        if (command.getName().equalsIgnoreCase("helpchange")) {
            // 1番目の引数以降を文字列に変換
            StringBuilder sb = new StringBuilder();
            // Each word gets a trailing space, e.g. ["Hi","all"] gives "Hi all ". With no
            // argument the saved text is empty.
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i]).append(" ");
            }
            // Replaces the text in memory first, so the next help command shows it, then stores it
            // so reloads and restarts keep it.
            msg = sb.toString();
            FileConfiguration config = getConfig();
            config.set("help-message", msg);
            saveConfig();

            // メッセージを表示
            if(Objects.equals(lang, "en")){
            sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"help-change complete");
            }else{
            sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"ヘルプの変更完了!!");
            }
        }
        if (command.getName().equalsIgnoreCase("rule")){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',rule));
            if (rulesound && sender instanceof Player){
                Player player = (Player) sender;
                Location loc = player.getLocation();
                player.playSound(loc, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5.0F, 1f);
            }
        }
        if (command.getName().equalsIgnoreCase("rulechange")) {
            // 1番目の引数以降を文字列に変換
            StringBuilder sb = new StringBuilder();
            // Same joining rule as helpchange: each word is followed by a space.
            for (int i = 0; i < args.length; i++) {
                sb.append(args[i]).append(" ");
            }
            // The countdown copied the rule text when its cycle began, so broadcasts keep the old
            // text until the next cycle; the rule command shows the new text at once.
            rule = sb.toString();
            FileConfiguration config = getConfig();
            config.set("rule-message", rule);
            saveConfig();

            // メッセージを表示
            if(Objects.equals(lang, "en")){
            sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"rule-change complete");
            }else{
                sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"ルールの変更完了!!");
            }
        }
        // With no arguments it reports TImer.count, the runs left before the next broadcast. This
        // stays 0 if no countdown was ever started.
        if (command.getName().equalsIgnoreCase("ruletime")){
            if (args.length == 0){
                if(Objects.equals(lang, "en")){
                sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+TImer.count+"second"+ChatColor.RESET+"left");
                }else
                    sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"残りの時間は"+ChatColor.GREEN+TImer.count+ChatColor.RESET+"秒です。");
                return true;
            }
            // A lone "set" or any other first word skips every branch and returns true with no
            // reply.
            if(args[0].equalsIgnoreCase("set") && args.length > 1){
                if (args[1].equalsIgnoreCase("true")){
                    FileConfiguration config = getConfig();
                    config.set("Rule-notification", true);
                    // Only the flag and file change here; no countdown is started, hence the
                    // restart message.
                    noti = true;
                    saveConfig();
                    if(Objects.equals(lang, "en")){
                    sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"(true) Please restart the server for this setting to take effect.");
                    }else{
                    sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"(true)この設定を適応するにはサーバーを再起動させてください。");
                    }
                } else if (args[1].equalsIgnoreCase("false")) {
                    FileConfiguration config = getConfig();
                    config.set("Rule-notification", false);
                    // The running task sees noti false on its next run, resets the start flag and
                    // cancels itself, so this takes effect without a restart.
                    noti = false;
                    saveConfig();
                    if(Objects.equals(lang, "en")){
                        sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"settings have been applied");
                    }else{
                        sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"設定が適応されました");
                    }
                }else{
                    // Anything other than true or false is parsed as seconds; non-numeric input
                    // shows the usage. Only the next countdown picks up the new time.
                    try {
                        // For example, "ruletime set 300" stores 300 seconds between broadcasts.
                        notitime = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    FileConfiguration config = getConfig();
                    config.set("Rule-notification-time", notitime);
                    saveConfig();
                    if(Objects.equals(lang, "en")){
                        sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"Time setting complete! (It will be applied when the next timer ends)");
                    }else{
                        sender.sendMessage(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.GREEN+"時間設定完了!(次のタイマーが終了したらの適応となります)");
                }
                }
            }
            return true;
        }
        return true;
    }
}
