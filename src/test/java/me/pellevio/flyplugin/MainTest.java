/*
 * Drives the plugin end to end: run swaps System.out and System.in, feeds Bukkit.main one line per
 * action in the form name, command, arguments, and returns everything the stub server printed, so
 * each test compares a whole transcript. The config file on disk is removed before every test so
 * no settings saved by an earlier run carry over.
 */
package me.pellevio.flyplugin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final File config = new File("plugins/flyplugin/config.yml");
	private final String disabled = "ann: &cYou Have Disabled Fly Mode!\nann hears LEVEL_UP\nann lands\nann may not fly\n";

	@Before
	public void deleteConfig() {
		config.delete();
	}

	private String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Bukkit.main(new String[] {"target/classes"});
		// Chat colours arrive as the section sign plus a code, for example §c, and become &c here
		// so the expected strings stay readable.
		return out.toString().replace('\u00a7', '&');
	}

	@Test
	public void config() throws Exception {
		run("");
		// The first, empty run only lets the plugin write its config file; swapping flyplugin.fly,
		// for vip, in that file then decides whether a player holding just vip may fly.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath())).replace("flyplugin.fly,", "vip,").getBytes());
		assertEquals("bob may fly\n", run("bob join vip"));
	}

	@Test
	public void join() throws Exception {
		assertEquals("ann may fly\ncid may fly\n", run("ann join op\nbob join\ncid join flyplugin.fly"));
	}

	@Test
	public void flyOnAndOff() throws Exception {
		assertEquals("ann may fly\nann may not fly\nann lands\nann may fly\n", run("ann join flyplugin.fly\nann flyoff\nann flyon"));
	}

	@Test
	public void flySelf() throws Exception {
		assertEquals("ann may fly\n" + disabled + "ann: &aYou Have Enabled Fly Mode!\nann hears LEVEL_UP\nann may fly\n", run("ann join op\nann fly\nann fly"));
	}

	@Test
	public void flyOther() throws Exception {
		assertEquals("ann may fly\nann: &aFly Has Been Enabled For bob\nbob: &aFly Has Been Enabled By ann\nbob may fly\nann: &cCouldn't Find Player zed!\n" + disabled,
				run("ann join op\nbob join\nann fly bob\nann fly zed\nann fly ann"));
	}

	@Test
	public void refusals() throws Exception {
		String bob = "bob: &cYou Don't Have Permission To Execute This Command!\nbob hears ZOMBIE_PIG_ANGRY\n";
		assertEquals("cid may fly\n" + bob + bob + bob + bob.replace("bob", "cid") + "console: Only Players Can Execute This Command!\n",
				run("cid join flyplugin.fly\nbob join\nbob fly\nbob flyon\nbob flyoff\ncid fly bob\nconsole fly"));
	}
}
