/*
 * Checks claiming rules and the titles shown when entering and leaving claims, with raids off and
 * on, by scripting teleports, commands and ticks, then matching the lines printed.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClaimsTest extends ServerTest {
	
	// Alice owns Wolves, with a description; Bob owns Bears
	@BeforeEach
	void clans() {
		run("join Alice", "join Bob", "Alice /c create Wolves", "Alice /c description Keep out", "Bob /c create Bears", "tick");
	}
	
	@Test
	void claimsFollowTheRules() {
		says(run("tp Alice 10 64 10", "Alice /c claim"), "[Alice] [Clans] No land can be claimed this close to spawn!");
		says(run("perm Alice clans.claim.bypass", "Alice /c claim"), "[Alice] [Clans] You claimed this land for Wolves.");
		// Blocks 1000 and 1005 both shift to chunk 62, so Bob stands in the chunk Alice just
		// claimed.
		says(run("tp Alice 1000 64 1000", "Alice /c claim", "tp Bob 1005 64 1005", "Bob /c claim", "Bob /c unclaim"),
				"[Bob] [Clans] This land belongs to Wolves!", "[Bob] [Clans] This land is not your clan's!");
		says(run("Alice /c unclaim", "Bob /c claim"), "[Alice] [Clans] This land is free again.", "[Bob] [Clans] You claimed this land for Bears.");
		says(run("Alice /c unclaimall", "Alice /c unclaimall"), "[Alice] [Clans] Freed 1 claimed chunks.", "[Alice] [Clans] Freed 0 claimed chunks.");
	}
	
	@Test
	void claimTitlesShowOnEnteringAndLeaving() {
		// With raids off, night changes nothing
		run("tp Alice 1000 64 1000", "Alice /c claim", "time 14000");
		says(run("tp Bob 1001 64 1001", "tick"), "[Bob] title: &c&lWolves | &r&7Keep out", "[Alice] title: &a&lWolves | &r&7Keep out");
		// Moving within chunk 62 stays in the same claim, so no new title is sent.
		assertFalse(run("tp Bob 1005 64 1005", "tick").contains("title"));
		says(run("Alice /c tag WLF", "tp Bob 2000 64 2000", "tick", "tick"), "[Bob] title: &4&lWilderness | &7Tread carefully.");
		says(run("tp Bob 1001 64 1001", "tick"), "[Bob] title: &7#&c&lWLF | &r&7Keep out");
		says(run("tp Bob 5 64 5", "tick", "tick"), "[Bob] title: &e&lSpawn | &7No land can be claimed here.");
	}
	
	@Test
	void raidTitlesShowWhileTheShieldIsDown() throws Exception {
		config("Raids:\n  Enabled: true\n");
		restart();
		// Time 14000 is night, when the shield timer lowers the shield, so Wolves' land shows as
		// raidable; time 1000 is day and brings back the description.
		run("join Alice", "join Bob", "tp Alice 1000 64 1000", "Alice /c claim", "tp Alice 2000 64 2000", "time 14000", "tick");
		says(run("tp Bob 1001 64 1001", "tick"), "[Bob] title: &c&lWolves | &r&4&lRAIDABLE");
		run("tp Bob 2000 64 2000", "time 1000", "tick");
		says(run("tp Bob 1001 64 1001", "tick"), "[Bob] title: &c&lWolves | &r&7Keep out");
	}
}
