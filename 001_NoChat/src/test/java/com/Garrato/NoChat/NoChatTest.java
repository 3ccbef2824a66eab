/*
 * Runs the NoChat plug-in through ConsoleServer against a fresh temporary server folder, types
 * console lines and compares what was printed with the expected text. It also reads config.yml
 * back with SnakeYAML. Every console line prints into the shared out buffer, which type clears
 * first so that each call returns only its own lines. A second start() on the same folder enables
 * the plug-in again, so it reads whatever files the earlier run or the test left there.
 */
package com.Garrato.NoChat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import stubserver.ConsoleServer;

/** Starts the part through the server stand-in, as the server loads its jar, and types console lines. */
class NoChatTest {

    /**
     * The default Prefix after its & codes have become § codes. Most answers to a command begin
     * with it.
     */
    private static final String PREFIX = "§7[§eNoChat§7] ";
    /**
     * The top-level keys that a full config.yml must hold.
     */
    private static final Set<String> KEYS = Set.of("Prefix", "CommandHelp", "NoPermission", "AllowCommand", "ReloadCommand", "LMessage", "EZMessage");

    @TempDir
    Path folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private ConsoleServer start() throws Exception {
        // The plug-in classes and plugin.yml come from the build output, so the main classes must
        // be compiled before these tests run.
        return new ConsoleServer(new File("target/classes"), folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    private String type(ConsoleServer server, String... lines) {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path config() {
        return folder.resolve("plugins/NoChat/config.yml");
    }

    private Set<String> keys() throws Exception {
        return new Yaml().<Map<String, Object>>load(Files.readString(config())).keySet();
    }

    @Test
    void startWritesEveryTextKeepsAnOwnersEditAndFiltersChat() throws Exception {
        ConsoleServer server = start();
        assertEquals(KEYS, keys());
        assertEquals("<Steve> *\n", type(server, "Steve nochat.chat.l l"));

        // The replace only takes effect if the stub's YAML dump wrote exactly LMessage: '*'. The
        // restart then shows that an edited value in the file is kept and its &c is translated.
        Files.writeString(config(), Files.readString(config()).replace("LMessage: '*'", "LMessage: '&c#'"));
        server = start();
        assertEquals("<Steve> §c#\n", type(server, "Steve nochat.chat.l l"));
    }

    @Test
    void commandAnswersBySender() throws Exception {
        ConsoleServer server = start();
        // The console holds every permission but still gets the player-only message.
        assertEquals("[console] " + PREFIX + "§cYou must be a player to use this command!\n", type(server, "console /nochat reload"));
        assertEquals("[Alex] " + PREFIX + "§cYou don't have permission!\n", type(server, "Alex nochat.chat.l /nochat reload"));
        // "NoChat" matches the declared command because ConsoleServer compares names ignoring
        // case. With no arguments, the answer is the help text.
        assertEquals("[Alex] " + PREFIX + "§a/nochat reload\n", type(server, "Alex nochat.command /NoChat"));
    }

    @Test
    void reloadReadsAnEditAndWritesMissingDefaultsBack() throws Exception {
        ConsoleServer server = start();
        // Leaves only two of the seven keys in the file.
        Files.writeString(config(), "Prefix: '&b[Edited] '\nReloadCommand: '&aDone'\n");
        assertEquals("[Alex] §b[Edited] §aDone\n", type(server, "Alex nochat.command /nochat reload"));
        // Reload wrote the five missing defaults back next to the two edited values.
        assertEquals(KEYS, keys());
        assertEquals("[Alex] §b[Edited] §a/nochat reload\n", type(server, "Alex nochat.command /nochat"));
    }

    @Test
    void chatReplacesLettersByPermission() throws Exception {
        ConsoleServer server = start();
        // With both permissions, every l is starred and ez is starred in any case: "Hello EZ ez"
        // becomes "He**o ** **".
        assertEquals("<Steve> He**o ** **\n", type(server, "Steve nochat.chat.l,nochat.chat.ez Hello EZ ez"));
        // The expectation is that "e z", with a space between the letters, still becomes two
        // stars.
        assertEquals("<Steve> **\n", type(server, "Steve nochat.chat.l,nochat.chat.ez e z"));
        assertEquals("<Steve> *o* ez\n", type(server, "Steve nochat.chat.l Lol ez"));
        // With only nochat.chat.ez, "ez" passes unchanged.
        assertEquals("<Steve> hello ez\n", type(server, "Steve nochat.chat.ez hello ez"));
        assertEquals("<Bob> hello\n", type(server, "Bob - hello"));
    }
}
