/*
 * Runs the SimpleHelp plug-in end to end through StandInServer: each test loads the classes in
 * target/classes with its own temporary plugins folder, types commands as console or player, and
 * compares every message the sender gets. start may run several times in one test; each run builds
 * a new server and class loader, but the folder stays, so saved settings carry into later runs.
 * check empties the sender's inbox first, while the timer test reads the inboxes straight after
 * ticking.
 */
package mc.pkkis.com.simplehelp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in as the stand-in server's start does; a '/' line is the player's.
class SimplehelpTest {
    static final String HELP = "§6Help: §fsee /rule", RULE = "§aRules: §fbe kind", TAG = "§6[SimpleHelp]§a";
    /**
     * A played sound reaches the player's inbox as this text, since StandInPlayer.playSound sends
     * it as a message.
     */
    static final String SOUND = "(sound ENTITY_EXPERIENCE_ORB_PICKUP)";
    @TempDir
    Path dir;
    StandInServer server;

    // Starts the server; with "key: value" lines, sets them in config.yml and restarts.
    void start(String... lines) throws Exception {
        server = new StandInServer();
        server.load(new File("target/classes"), dir.toFile());
        Path config = dir.resolve("SimpleHelp/config.yml");
        String yml = Files.readString(config);
        for (String line : lines) {
            // Replaces the whole line that starts with the text before the first colon; a key not
            // already at a line start leaves the file unchanged.
            yml = yml.replaceAll("(?m)^" + line.split(":")[0] + ":.*", line);
        }
        if (lines.length > 0) {
            Files.writeString(config, yml);
            // Loads again from the same folder, so the plug-in reads the edited file.
            start();
        }
    }

    // Types a line; checks all its sender gets.
    void check(String line, String... expected) {
        List<String> received = line.startsWith("/") ? server.player.received : server.console.received;
        received.clear();
        server.command(line);
        // Order and count must match; with no expected text, the command must send nothing at all.
        assertEquals(List.of(expected), received);
    }

    @Test
    void enableWritesConfigsAndStartsTimer() throws Exception {
        start();
        assertTrue(Files.exists(dir.resolve("bStats/config.yml")));
        check("ruletime", TAG + "300second§rleft");
    }

    @Test
    void helpSoundsForPlayerOnly() throws Exception {
        start();
        // Only the player hears the sound; the console run gets the text alone.
        check("/help", HELP, SOUND);
        check("help", HELP);
        start("help-sound: false");
        check("/help", HELP);
    }

    @Test
    void helpchangeSavesAllWords() throws Exception {
        start();
        check("/helpchange Welcome &aall", TAG + "help-change complete");
        // Each saved word gets a trailing space, and & codes become § codes.
        check("help", "Welcome §aall ");
        start("lang: ja");
        check("help", "Welcome §aall ");
        check("helpchange", TAG + "ヘルプの変更完了!!");
    }

    @Test
    void helpreloadTakesUpEditedConfig() throws Exception {
        start();
        // Replaces the whole file; lang jp is expected to give Japanese just as ja does.
        Files.writeString(dir.resolve("SimpleHelp/config.yml"), "help-message: '&bNew'\nlang: jp");
        check("/helpreload", "§6[SimpleHelp]§fリロード成功!!");
        check("/help", "§bNew");
    }

    @Test
    void ruleAndRulechange() throws Exception {
        start("rule-sound: false");
        check("/rule", RULE);
        check("/rulechange 仲良く &c遊ぼう", TAG + "rule-change complete");
        start("rule-sound: true", "lang: ja");
        check("/rule", "仲良く §c遊ぼう ", SOUND);
        check("rulechange", TAG + "ルールの変更完了!!");
    }

    @Test
    void ruletimeSetsAndReports() throws Exception {
        start();
        check("ruletime set 5", TAG + "Time setting complete! (It will be applied when the next timer ends)");
        check("ruletime set false", TAG + "settings have been applied");
        start();
        check("ruletime", TAG + "0second§rleft");
        check("ruletime set true", TAG + "(true) Please restart the server for this setting to take effect.");
        start();
        check("ruletime", TAG + "5second§rleft");
        // The reply is the command's usage, which StandInServer sends when onCommand returns
        // false.
        check("ruletime set abc", "/ruletime");
        check("ruletime set");
        check("ruletime get");
    }

    @Test
    void timerBroadcastsRuleEveryPeriod() throws Exception {
        start("Rule-notification-time: 2");
        // This fits a 40-tick delay and period (2 seconds at 20 ticks a second): ticks 0 to 40
        // give the first broadcast, 41 to 79 give none, and tick 80 gives the second.
        server.tick(41);
        assertEquals(List.of(RULE), server.player.received);
        assertEquals(List.of(RULE), server.console.received);
        server.tick(39);
        assertEquals(List.of(RULE), server.player.received);
        server.tick(1);
        assertEquals(List.of(RULE, RULE), server.player.received);
        server.command("ruletime set false");
        server.tick(100);
        assertEquals(List.of(RULE, RULE), server.player.received);
    }

    @Test
    void disableLogsInLang() throws Exception {
        List<String> logs = new ArrayList<>();
        // The filter returns the true from add, so each record is still logged after it is
        // collected.
        Bukkit.getLogger().setFilter(log -> logs.add(log.getMessage()));
        start();
        server.command("stop");
        start("lang: ja");
        server.command("stop");
        assertTrue(logs.contains("§6[SimpleHelp]§fSimpleHelp is disabled"));
        assertTrue(logs.contains("§6[SimpleHelp]§f無効化されました"));
    }
}
