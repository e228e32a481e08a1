/*
 * Repeats the rule broadcast. countdown copies the rule text and notitime from Simplehelp and
 * schedules a task that counts down once per run. When the count reaches zero, the task broadcasts
 * the rule, starts a fresh cycle and cancels itself.
 */
package mc.pkkis.com.simplehelp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class TImer {
    public static int count=0;
    private static String rule;
    private static boolean start=true;//タイマーが動いている間はfalse、新しいタイマーを開始できるときはtrue

    public static void countdown() {
        if (start) {
            count = Simplehelp.notitime;
            rule = Simplehelp.rule;
            BukkitRunnable task = new BukkitRunnable() {
                public void run() {
                    if (Simplehelp.noti){
                    // With notitime 3, the runs see 3, 2, 1 and 0. The broadcast comes on the
                    // fourth run, 60 ticks after the cycle starts.
                    if (count == 0) {
                        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', rule));
                            if (Simplehelp.noti) {
                                TImer.start = true;
                                countdown();
                                cancel();
                                return;
                            }else{
                                Bukkit.getLogger().info(ChatColor.GOLD+"[SimpleHelp]"+ChatColor.WHITE+"Rule-notification-time"+ChatColor.GREEN+"stoped");
                            }
                    }
                        TImer.count--;
                        start=false;
                    }else{
                        TImer.start = true;
                        cancel();
                    }
                }
            };
            // No initial delay, then one run every 20 ticks.
            task.runTaskTimer(Simplehelp.getPlugin(), 0, 20);
        }
    }

}
