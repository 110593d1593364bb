package m.h.clans;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Starts the stand-in server with the plug-in in a new folder; run() types console lines and
 * gives what they printed.
 */
abstract class ServerTest {
	
	@TempDir
	File root;
	Server server;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream stdout = System.out;
	
	@BeforeEach
	void start() throws Exception {
		// Players and the console print to System.out, so run() reads what they were sent from
		// this buffer.
		System.setOut(new PrintStream(out, true, UTF_8));
		// These are static and would otherwise carry the previous test's state into this one.
		Clans.inBuffer.clear();
		Clans.boom.clear();
		server = Console.start(root);
	}
	
	@AfterEach
	void stop() {
		Console.line(server, "stop");
		System.setOut(stdout);
	}
	
	String run(String... lines) {
		// Only the output of these lines is returned.
		out.reset();
		for (String line : lines) {
			Console.line(server, line);
		}
		return out.toString(UTF_8);
	}
	
	// Writes the plug-in's config.yml; it counts from the next /clanload or start
	void config(String yaml) throws Exception {
		Files.writeString(new File(root, "Clans/config.yml").toPath(), yaml);
	}
	
	void restart() throws Exception {
		// The root stays, so the new server reads the data files the old one saved.
		run("stop");
		server = Console.start(root);
	}
	
	static void says(String said, String... lines) {
		for (String line : lines) {
			assertTrue(said.contains(line), () -> "expected \"" + line + "\" in:\n" + said);
		}
	}
}
