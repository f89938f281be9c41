/*
 * Tests the plug-in end to end. Each test feeds script lines on standard input, lets Server.main
 * play them, and then checks the captured console text and the files left in plugins/Region_Block
 * under a fresh temporary folder. Every run starts from the region and player that run sets up.
 */
package me.sizeof.region_block;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Region_BlockTest {

    /**
     * These are the error and success prefixes as ChatColor prints RED and GRAY.
     */
    static final String ERROR = "§c[Region Block] ", DONE = "§7[Region Block] ";

    @TempDir
    Path dir;

    static InputStream lines(String... lines) {
        // The trailing newline ends the last line. Without it, when run chains its fixed lines
        // ahead of a test's lines, the two streams would merge into one line.
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(UTF_8));
    }

    /** Runs the stand-in server in dir, with region home owned by Alice, who stands in it, and returns its console. */
    String run(InputStream lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // This must be set before Server.main starts reading. Home spans 0 to 10 on x and z, so
        // Alice at 5 64 5 is inside it.
        System.setIn(new SequenceInputStream(lines("region home w 0 60 0 10 70 10 Alice", "join Alice w 5 64 5"), lines));
        System.setOut(new PrintStream(console, true, UTF_8));
        try {
            Server.main(new String[] {dir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return console.toString(UTF_8);
    }

    String run(String... lines) throws Exception {
        return run(lines(lines));
    }

    @Test
    void startWritesSettingsAndLangAndKeepsValuesThatTakeEffect() throws Exception {
        // Max 1 and online true exist before the first start, so the plug-in must keep them rather
        // than its defaults.
        Path folder = Files.createDirectories(dir.resolve("plugins/Region_Block"));
        Files.writeString(folder.resolve("settings.yml"), "Max: 1\nonline: true\n");
        // Zed never joined, so with online on his block is refused as offline. Carl then takes the
        // one allowed slot, and Dan hits the limit.
        String out = run("join Carl w 50 64 50", "join Dan w 50 64 50", "Alice /rb block Zed", "Alice /rb block Carl", "Alice /rb block Dan");
        assertTrue(out.startsWith("-----Region Block-----\n \nAuthor: regionkeeper#0000\nVersion: 1.1\n"));
        assertTrue(out.contains("[Alice] " + ERROR + "This player is offline.\n[Alice] " + DONE + "Player has been blocked\n"
                + "[Alice] " + ERROR + "You have blocked max amount of players\n"));
        // Save adds the missing x, y and z keys, while the two given values stay as written.
        assertEquals("Max: 1\nonline: true\nx: 0\ny: 0\nz: 0\n", Files.readString(folder.resolve("settings.yml")));
        assertEquals(18, Files.readAllLines(folder.resolve("lang.yml")).size());
    }

    @Test
    void infoAndHelp() throws Exception {
        String out = run("Alice /rb", "Alice /rb help", "Alice /rb block", "Alice /rb unblock", "console /rb");
        assertTrue(out.contains("\n" + ERROR + "Only players can use /rb\n"));
        assertTrue(out.contains("[Alice] §6Author: regionkeeper#0000\n[Alice] §6Version: 1.1\n[Alice] §6/rb help\n"));
        // Four pieces means the help's last line was printed three times before the console's
        // error.
        assertEquals(4, out.split("§6/rb reload - Reloads the plugin\n").length);
    }

    @Test
    void blockMovesAnOnlineTargetOutUnlessExempt() throws Exception {
        String out = run("join Carl w 5 64 6", "join Eve w 5 64 7 rb.enter", "Alice /rb block Carl", "Alice /rb block Eve");
        // Carl at 5 64 6 is inside home, so blocking him sends him to 0 0 0, the x, y and z values
        // that the settings default to.
        assertTrue(out.contains("[Alice] " + DONE + "Player has been blocked\n[Carl] at w 0 0 0\n[Carl] " + DONE + "You have been blocked on this region\n"));
        assertFalse(out.contains("[Eve]"));
    }

    @Test
    void blockIsRefused() throws Exception {
        // Fay at 10 64 10 sits on the corner that home and over share, and their bounds are
        // inclusive, so she stands in two regions. Dan at 50 64 50 is in none, and Bob is inside
        // home but does not own it.
        String out = run("region over w 10 60 10 20 70 20 Alice", "join Bob w 6 64 6", "join Dan w 50 64 50", "join Fay w 10 64 10",
                "Alice /rb block alice", "Dan /rb block Carl", "Fay /rb block Carl", "Bob /rb block Carl", "Alice /rb block Carl", "Alice /rb block Carl");
        // Blocking "alice" is refused for Alice herself, so names match regardless of case. Carl
        // is accepted while offline because online is off here.
        assertTrue(out.contains("[Alice] " + ERROR + "You can't block yourself\n[Dan] " + ERROR + "You aren't standing in any region\n[Fay] " + ERROR
                + "You are standing in more than 1 region\n[Bob] " + ERROR + "You aren't owner of this region\n[Alice] " + DONE
                + "Player has been blocked\n[Alice] " + ERROR + "This player is already blocked\n"));
    }

    @Test
    void listAndUnblock() throws Exception {
        // Unblocking before any block, and again after Dan is removed, both give the
        // no-such-player error.
        String out = run("join Bob w 6 64 6", "Alice /rb unblock Carl", "Alice /rb block Carl", "Alice /rb block Dan", "Alice /rb list",
                "Alice /rb unblock Dan", "Alice /rb list", "Alice /rb unblock Dan", "Bob /rb unblock Carl");
        String list = "[Alice] §7[Region Block] Blocked players list:\n[Alice] §7Carl\n";
        assertTrue(out.contains(ERROR + "There is no such player on the block list\n[Alice] " + DONE + "Player has been blocked\n"));
        assertTrue(out.contains(list + "[Alice] §7Dan\n[Alice] " + DONE + "Player has been unblocked\n" + list + "[Alice] " + ERROR
                + "There is no such player on the block list\n[Bob] " + ERROR + "You aren't owner of this region\n"));
    }

    @Test
    void reloadReadsLangAgainForOpOnly() throws Exception {
        Path lang = dir.resolve("plugins/Region_Block/lang.yml");
        // The edit waits until the first read, which comes after onEnable has written lang.yml, so
        // only the later reloads can see it.
        String out = run(new InputStream() {
            InputStream rest;

            @Override
            public int read() throws IOException {
                if (rest == null) {
                    Files.writeString(lang, Files.readString(lang).replace("help-1: /rb block", "help-1: /rb ban"));
                    rest = lines("join Bob w 6 64 6", "Bob /rb reload", "Alice /rb help", "join Olga w 1 64 1 op", "Olga /rb reload", "Alice /rb help");
                }
                return rest.read();
            }
        });
        // The first help after Bob's reload still says block, so a non-op's reload changes nothing
        // and tells Bob nothing.
        assertTrue(out.contains("/rb block <nickname> - Blocks the player\n"));
        assertTrue(out.contains("[Region Block] Reloading...\n[Region Block] Reload done\n[Alice] §6-----Region Block-----\n[Alice]  \n"
                + "[Alice] §6/rb ban <nickname> - Blocks the player\n"));
        assertFalse(out.contains("[Bob]"));
    }

    @Test
    void aBlockedPlayerCannotWalkIn() throws Exception {
        // Everyone starts outside at 50 64 50. Carl's entry is cancelled and he is put back, while
        // Eve's rb.enter and Dan, never blocked, let them in.
        String out = run("join Carl w 50 64 50", "join Eve w 50 64 50 rb.enter", "join Dan w 50 64 50",
                "Alice /rb block Carl", "Alice /rb block Eve", "Carl move 5 64 5", "Eve move 5 64 5", "Dan move 5 64 5");
        assertTrue(out.contains("[Carl] " + ERROR + "You can't enter this region. You are blocked by owner.\n[Carl] at w 50 64 50\n"
                + "[Eve] at w 5 64 5\n[Dan] at w 5 64 5\n"));
    }

    @Test
    void blockListsOutliveARestart() throws Exception {
        // Both runs share this test's folder, so the second start reads the block list that the
        // first saved in config.yml.
        run("Alice /rb block Carl");
        assertTrue(Files.readString(dir.resolve("plugins/Region_Block/config.yml")).contains("name: home\n    blockplayers:\n    - Carl\n"));
        assertTrue(run("join Carl w 50 64 50", "Carl move 5 64 5").contains("[Carl] at w 50 64 50\n"));
    }
}
