/*
 * Checks how chat looks in global and clan mode, how config changes alter the prefix, and the
 * monster loot switch, by scripting players and matching the lines each one receives.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {
	
	// Alice owns Wolves (tag WLF), Bob is a member, Carol has no clan
	@BeforeEach
	void wolves() {
		run("join Alice", "join Bob", "join Carol", "perm Alice clans.reload", "Alice /c create Wolves", "Alice /c tag WLF", "Alice /c invite Bob", "Bob /c accept Wolves");
	}
	
	@Test
	void globalChatShowsTheClanPrefix() throws Exception {
		says(run("Alice chat hi"), "[Carol] [WLF] Owner <Alice> hi");
		says(run("Bob chat yo", "Carol chat hey"), "[Alice] [WLF] Member <Bob> yo", "[Alice] <Carol> hey");
		// Alice holds clans.reload from setup, and her /cl after each config change makes the new
		// format take effect.
		config("Clans:\n  Chat-Prefix: '&7[%clan%] %wordless%'\n  Switch-Rank-Preference: '%wordless%'\n");
		says(run("Alice /cl", "Alice chat hi"), "[Carol] [WLF] ❃ <Alice> hi");
		says(run("Alice /c tag 5%$1", "Alice chat hi"), "[Carol] [5%$1] ❃ <Alice> hi");
		config("Clans:\n  Allow-Global-Prefix: false\n");
		says(run("Alice /cl", "Alice chat hi"), "[Carol] <Alice> hi");
	}
	
	@Test
	void clanChatReachesOnlyTheClan() {
		String said = run("Alice /c nickname Wolfie", "Alice /c chat", "Alice chat plan");
		// In clan chat the clan name and rank icon are clickable parts running /c info and /c
		// rank, and the nickname replaces the name.
		says(said, "[Bob] [{Wolves | [Clans] Click me to show clan info. | RUN_COMMAND /c info}] Wolfie [{❃ | [Clans] Click me to show your rank. | RUN_COMMAND /c rank}]: plan");
		assertFalse(said.contains("[Carol]"));
		says(run("Alice /c chat", "Alice chat back"), "[Alice] [Clans] You now talk in GLOBAL chat.", "[Carol] [WLF] Owner <Alice> back");
		// Carol has no clan, so her switch is refused and her chat stays global.
		says(run("Carol /c chat", "Carol chat hey"), "[Carol] [Clans] You are not in a clan!", "[Bob] <Carol> hey");
	}
	
	@Test
	void monsterLootFollowsTheConfig() throws Exception {
		says(run("kill ZOMBIE"), "ZOMBIE drops [1 ROTTEN_FLESH]");
		config("Clans:\n  Allow-Monster-Loot: false\n");
		says(run("Alice /cl", "kill ZOMBIE"), "[Alice] [Clans] Alas, the monsters no longer drop poop...", "ZOMBIE drops []");
	}
}
