/*
 * Checks that /clanload is refused without clans.reload, that /cl then reloads for Alice and for
 * the console, which holds every permission, and that the four data files exist.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class ClansTest extends ServerTest {
	
	@Test
	void enablesAndReloadsOnlyWithPermission() {
		says(run("join Alice", "Alice /clanload"), "[Alice] [Clans] You are not authorized!");
		says(run("perm Alice clans.reload", "Alice /cl"), "[Alice] [Clans] Reloaded all data files, you may continue.");
		says(run("/cl"), "[Console] [Clans] Reloaded all data files, you may continue.");
		for (String file : new String[] {"config.yml", "Data.yml", "Clans.yml", "Claims.yml"}) {
			assertTrue(new File(root, "Clans/" + file).exists(), file);
		}
	}
}
