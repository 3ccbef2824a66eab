/*
 * Drives the NoChat plug-in through ConsoleServer in a temporary server folder and checks the text
 * it prints and its Messages.yml file. A blocked chat line is never printed; the player instead
 * receives the NoChat message. As in the other test, type clears the shared out buffer, and each
 * start() on the same folder reloads the files already there.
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
	 * The default NoChat text, sent to the chatting player when a message is blocked.
	 */
	private static final String NO_CHAT = "[Steve] §6[NoChat] §fYou can't use words.\n";

	@TempDir
	Path folder;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private ConsoleServer start() throws Exception {
		return new ConsoleServer(new File("target/classes"), folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	private String type(ConsoleServer server, String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private Path messages() {
		return folder.resolve("plugins/NoChat/Messages.yml");
	}

	@Test
	void startCreatesTheTextsKeepsAnOwnersEditAndFiltersChat() throws Exception {
		ConsoleServer server = start();
		Map<String, Map<String, Object>> written = new Yaml().load(Files.readString(messages()));
		// Messages.yml nests its texts under a Messages section.
		assertEquals(Set.of("Prefix", "NoChat", "NoPermission", "NoConsole", "ConfigReload"), written.get("Messages").keySet());
		assertEquals(NO_CHAT, type(server, "Steve nochat.chat.l l"));

		// The apostrophe is doubled because a single-quoted YAML string writes ' as ''.
		Files.writeString(messages(), Files.readString(messages()).replace("&fYou can''t use words.", "&fNo."));
		server = start();
		assertEquals("[Steve] §6[NoChat] §fNo.\n", type(server, "Steve nochat.chat.l l"));
	}

	@Test
	void commandAnswersBySender() throws Exception {
		ConsoleServer server = start();
		assertEquals("[console] §6[NoChat] §cYou must be a player to use this command!\n", type(server, "console /nochat reload"));
		assertEquals("[Alex] §6[NoChat] §cYou don't have permission this command!\n", type(server, "Alex nochat.chat.l /nochat reload"));
		// Help is shown under nochat.admin and carries no prefix.
		assertEquals("[Alex] §7/nochat reload §f§oReloads the plugin\n", type(server, "Alex nochat.admin /NoChat"));
	}

	@Test
	void reloadReadsAnEditForLaterMessages() throws Exception {
		ConsoleServer server = start();
		Files.writeString(messages(), "Messages:\n  Prefix: '&b[Edited] '\n  ConfigReload: '&aDone'\n");
		// The first reload still answers with the texts it read before, so the edit only shows
		// from the next message.
		assertEquals("[Alex] §6[NoChat] §aSuccessfully reloaded Config!\n", type(server, "Alex nochat.admin /nochat reload"));
		assertEquals("[Alex] §b[Edited] §aDone\n", type(server, "Alex nochat.admin /nochat reload"));
	}

	@Test
	void chatIsCancelledByPermission() throws Exception {
		ConsoleServer server = start();
		// "Lol" holds two l's, and the expected output has the NoChat message twice.
		assertEquals(NO_CHAT + NO_CHAT, type(server, "Steve nochat.chat.l Lol"));
		// E and z separated by a space still give one NoChat message.
		assertEquals(NO_CHAT, type(server, "Steve nochat.chat.ez no E z"));
		// "hello" has l's but passes, because Steve lacks nochat.chat.l.
		assertEquals("<Steve> hello\n", type(server, "Steve nochat.chat.ez hello"));
		assertEquals("<Bob> hello ez\n", type(server, "Bob - hello ez"));
	}
}
