/*
 * Runs the stub server's console loop on a scripted input and checks what the plugin prints and
 * the files it leaves behind. Each run swaps System.in and System.out for in-memory streams and
 * captures the UTF-8 text. Runs are given the test's temporary folder, so several runs in one test
 * share the same saved stats.
 */
package Weltero.FFAStats.UUID;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String script) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(script.getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // The temporary root is the data folder's parent, so config.yml is written under
        // plugins/<plugin name> inside it and not in the working directory.
        Server.main(new String[] {folder.getRoot().getPath()});
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    @Test
    public void enable() throws Exception {
        assertEquals("§aFFA-Stats Plugin Enabled.\n", run("console /stats\n"));
        assertTrue(new File(folder.getRoot(), "plugins/FFAStats/config.yml").exists());
    }

    @Test
    public void join() throws Exception {
        assertTrue(run("join A\nA /stats\n").contains("A: §aPoints§8: §e100\n"));
    }

    @Test
    public void death() throws Exception {
        String printed = run("join A\njoin B\ndeath B A\nA /stats\nA /stats B\n");
        assertTrue(printed.contains("A: §aPoints§8: §e105\nA: §aKills§8: §e1\n"));
        assertTrue(printed.contains("A: §aPoints§8: §e95\nA: §aKills§8: §e0\nA: §aDeaths§8: §e1\n"));
    }

    @Test
    public void statsOfAPlayerWhoLeft() throws Exception {
        // This run ends at end of input, so onDisable runs before the second run loads the same
        // folder and looks up B, who has not joined again.
        run("join A\njoin B\ndeath B A\n");
        assertTrue(run("join C\nC /records B\n").contains("C: §aPoints§8: §e95\n"));
    }

    @Test
    public void pointsRuleBands() throws Exception {
        String printed = run("join A\njoin B\n" + "death B A\n".repeat(20) + "death A B\nA /stats\nB /stats\n");
        assertTrue(printed.contains("A: §aPoints§8: §e194\n"));
        assertTrue(printed.contains("B: §aPoints§8: §e6\n"));
    }
}
