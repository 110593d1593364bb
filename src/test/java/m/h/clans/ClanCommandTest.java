package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import m.h.clans.checks.Checks;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClanCommandTest extends ServerTest {
	
	// Alice owns Wolves, Bob is a member, Carol has no clan
	@BeforeEach
	void wolves() {
		// Joins come first, as the invite looks Bob up among online players.
		run("join Alice", "join Bob", "join Carol", "Alice /c create Wolves", "Alice /c invite Bob", "Bob /c accept Wolves");
	}
	
	@Test
	void clanIsCreatedJoinedLeftAndDisbanded() {
		says(run("Carol /c create Bears", "Alice /c invite Carol"), "[Carol] [Clans] You created the clan Bears.", "[Alice] [Clans] Carol is already in a clan!");
		// Carol was Bears' only member, so her leaving removes Bears, as asserted next.
		says(run("Carol /c leave", "Alice /c invite Carol", "Carol /c accept Wolves"), "[Alice] [Clans] Carol joined the clan!", "[Bob] [Clans] Carol joined the clan!");
		assertFalse(Checks.doesClanExist("Bears"));
		says(run("Bob /c leave", "Bob /c rank"), "[Alice] [Clans] Bob left the clan.", "[Bob] [Clans] You are not in a clan!");
		// The owner leaving disbands the clan; the remaining member is told and left clanless.
		says(run("tp Alice 1000 64 1000", "Alice /c claim", "Alice /c leave", "Carol /c rank", "Alice /c info Wolves"),
				"[Carol] [Clans] The clan Wolves was disbanded.", "[Carol] [Clans] You are not in a clan!", "[Alice] [Clans] No clan is named Wolves!");
		// The same name and the same block succeed again, so disbanding freed both.
		says(run("Carol /c create Wolves", "tp Carol 1000 64 1000", "Carol /c claim"), "[Carol] [Clans] You claimed this land for Wolves.");
	}
	
	@Test
	void ranksArePromotedDemotedAndPassed() {
		// A plain promote moves a Member one step up, to Moderator.
		says(run("Bob /c rank", "Alice /c promote Bob", "Bob /c rank"), "[Bob] [Clans] Your rank: Member", "[Bob] [Clans] Bob is now a Moderator.", "[Bob] [Clans] Your rank: Moderator");
		says(run("Alice /c promote Bob admin", "Bob /c rank"), "[Bob] [Clans] Your rank: Admin");
		// An Admin who is demoted lands straight on Member, which has no lower rank.
		says(run("Alice /c demote Bob", "Bob /c rank", "Alice /c demote Bob"), "[Bob] [Clans] Your rank: Member", "[Alice] [Clans] Bob has no rank to lose!");
		// Passing ownership swaps ranks: Bob becomes Owner, Alice Member.
		says(run("Alice /c passowner Bob", "Bob /c rank", "Alice /c rank"), "[Bob] [Clans] Your rank: Owner", "[Alice] [Clans] Your rank: Member");
	}
	
	@Test
	void rankRulesRefuseLowerRanks() {
		says(run("Bob /c invite Carol", "Bob /c promote Bob"), "[Bob] [Clans] Your rank is too low for that!");
		run("Alice /c promote Bob");
		says(run("Bob /c promote Alice admin"), "[Bob] [Clans] Only the owner can promote to admin!");
		says(run("Bob /c unclaimall", "Bob /c passowner Bob"), "[Bob] [Clans] Your rank is too low for that!");
		// Even a Moderator cannot kick the owner; an outsider gets a refusal of its own.
		says(run("Bob /c kick Alice", "Bob /c kick Carol"), "[Bob] [Clans] The owner cannot be kicked!", "[Bob] [Clans] Carol is not in your clan!");
		says(run("Alice /c kick Bob", "Bob /c rank"), "[Alice] [Clans] Bob was kicked from the clan.", "[Bob] [Clans] You are not in a clan!");
	}
	
	@Test
	void detailsAreShown() {
		run("Alice /c description The pack hunts", "Alice /c tag WLF", "Alice /c promote Bob", "Carol /c create Bears", "Alice /c ally Bears");
		// Members counts Alice and Bob; an outsider still sees the whole info.
		says(run("Carol /c info Wolves"), "Clan: Wolves Tag: WLF", "Description: The pack hunts", "Owner: Alice", "Members: 2", "Allies: Bears");
		says(run("Alice /c roster"), "[Alice] [Clans] ❃ Alice", "[Alice] [Clans] ❁ Bob");
		says(run("Carol /c top"), "#1 Wolves (2 members)", "#2 Bears (1 members)");
		// The first enemy ends the alliance, so the second finds no ally; a clan cannot ally
		// itself.
		says(run("Alice /c enemy Bears", "Alice /c enemy Bears", "Alice /c ally Wolves"), "[Alice] [Clans] Bears is not your ally!", "[Alice] [Clans] No other clan is named Wolves!");
		says(run("Alice /c info"), "Allies: \n");
	}
	
	@Test
	void helpMenuFollowsRank() {
		String member = run("Bob /c");
		says(member, "{/c create - ", "{/c leave - ");
		assertFalse(member.contains("/c invite") || member.contains("/c passowner"));
		// Help entries are clickable components, printed by the stub as {text | hover | action
		// value}.
		says(run("Alice /c promote Bob", "Bob /c help"), "[Bob] {/c invite - Invite a player | Invite a player | SUGGEST_COMMAND /c invite}");
		String owner = run("Alice /c help");
		says(owner, "{/c unclaimall - ", "{/c passowner - ");
		// The owner's output is exactly 36 lines; adding or removing an owner help entry changes
		// the count.
		assertEquals(36, owner.split("\n").length);
	}
	
	@Test
	void mistakesAreRefused() {
		// The last rank shows that no failed command put Carol in a clan.
		says(run("Carol /c create", "Carol /c create Wolves", "Carol /c accept Wolves", "Carol /c rank"),
				"[Carol] [Clans] Missing argument, see /c help.", "[Carol] [Clans] The name Wolves is taken!", "[Carol] [Clans] You have no invite from Wolves!", "[Carol] [Clans] You are not in a clan!");
		says(run("Alice /c invite Dave", "Alice /c create Bears", "Alice /c fly"),
				"[Alice] [Clans] No player named Dave is online!", "[Alice] [Clans] You are already in a clan!", "[Alice] [Clans] Unknown command, see /c help.");
		// Deinvite withdraws the pending invite.
		says(run("Alice /c invite Carol", "Alice /c deinvite Carol", "Carol /c accept Wolves"), "[Carol] [Clans] You have no invite from Wolves!");
	}
	
	@Test
	void tabCompletesSubcommands() {
		// The whole list is compared, so order matters: promote, then passowner.
		assertEquals(List.of("promote", "passowner"), server.commands.get("c").completer.onTabComplete(Bukkit.getPlayer("Alice"), null, "c", new String[] {"p"}));
	}
}
