/*
 * Checks the clan places and extras by scripting joins, teleports and commands, then matching the
 * lines they print. Before each test Alice creates Wolves and Bob stays without a clan.
 */
package m.h.clans;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// HQ, rally point, vault, workbench and boom
class BaseTest extends ServerTest {
	
	@BeforeEach
	void wolves() {
		run("join Alice", "join Bob", "Alice /c create Wolves");
	}
	
	@Test
	void hqAndRallyTeleportThroughTheShortcuts() {
		says(run("Alice /hq"), "[Alice] [Clans] Your clan has no HQ set!");
		run("tp Alice 100 70 100", "Alice /c sethq", "tp Alice 200 70 200", "Alice /c setrally", "tp Alice 900 64 900");
		says(run("Alice /hq"), "[Alice] teleported to 100.0 70.0 100.0");
		says(run("Alice /rally"), "[Alice] teleported to 200.0 70.0 200.0");
		// Bob has no clan, so both the /hq shortcut and /c sethq get the same refusal.
		says(run("Bob /hq", "Bob /c sethq"), "[Bob] [Clans] You are not in a clan!");
	}
	
	@Test
	void vaultIsKeptAcrossDisableAndEnable() throws Exception {
		says(run("Bob /vault"), "[Bob] [Clans] You are not in a clan!");
		says(run("Alice /vault", "put Alice DIAMOND 3"), "[Alice] opened Wolves Vault: []");
		// The three diamonds put in before the restart must still be in the vault after it.
		restart();
		says(run("join Alice", "Alice /vault"), "[Alice] opened Wolves Vault: [3 DIAMOND]");
	}
	
	@Test
	void boomWorksOnceAndWorkbenchOpens() {
		says(run("tp Bob 5 64 5", "Bob /c boom"), "[world] explosion at 5.0 64.0 5.0, power 0.0");
		says(run("Bob /c boom"), "[Bob] [Clans] You can only boom once!");
		says(run("Bob /c wb"), "[Bob] opened a crafting table");
	}
}
