/*
 * Sends a player the clan command help in four fixed groups, one per static method. Each group
 * calls CommandList once per command, passing the player and a usage string such as "/c claim".
 * The methods share no state and never call each other, so the caller chooses which groups a
 * player receives.
 */
package m.h.clans.interactivechat;

import org.bukkit.entity.Player;

public class CommandMenu {

    /**
     * Entries go to CommandList in the order written, so reordering these calls reorders what the
     * player receives.
     */
    public static void general(Player player) {
        CommandList.create(player, "/c create");
        CommandList.accept(player, "/c accept clanname");
        CommandList.desc(player, "/c description");
        CommandList.info(player, "/c info");
        CommandList.infoOther(player, "/c info clanname");
        CommandList.clanClass(player, "/c class");
        CommandList.classInfoHow(player, "/c profession");
        CommandList.classInfo(player, "/c profession progress");
        CommandList.rank(player, "/c rank");
        CommandList.nickname(player, "/c nickname");
        // nickname and nicknamereset are both given "/c nickname" as their usage text.
        CommandList.nicknamereset(player, "/c nickname");
        CommandList.roster(player, "/c roster");
        CommandList.top(player, "/c top");
        CommandList.chat(player, "/c chat");
        CommandList.hq(player, "/c hq");
        CommandList.rally(player, "/c rally");
        CommandList.vault(player, "/c vault");
        CommandList.wb(player, "/c wb");
        CommandList.boom(player, "/c boom");
        CommandList.leave(player, "/c leave");
    }

    public static void promoted(Player player) {
        CommandList.tag(player, "/c tag newtag");
        CommandList.claim(player, "/c claim");
        CommandList.unclaim(player, "/c unclaim");
        CommandList.invite(player, "/c invite");
        CommandList.deinvite(player, "/c deinvite");
        CommandList.promote(player, "/c promote");
        CommandList.demote(player, "/c demote");
        CommandList.kick(player, "/c kick");
        CommandList.sethq(player, "/c sethq");
        CommandList.setrally(player, "/c setrally");
    }

    /**
     * Repeats every entry of promoted and adds unclaimall, ally and remAlly, so calling both
     * methods for one player sends the shared entries twice.
     */
    public static void admin(Player player) {
        CommandList.tag(player, "/c tag newtag");
        CommandList.claim(player, "/c claim");
        CommandList.unclaim(player, "/c unclaim");
        CommandList.unclaimall(player, "/c unclaimall");
        CommandList.ally(player, "/c ally clanname");
        // remAlly is paired with the "/c enemy clanname" usage text.
        CommandList.remAlly(player, "/c enemy clanname");
        CommandList.invite(player, "/c invite");
        CommandList.deinvite(player, "/c deinvite");
        CommandList.promote(player, "/c promote");
        CommandList.demote(player, "/c demote");
        CommandList.kick(player, "/c kick");
        CommandList.sethq(player, "/c sethq");
        CommandList.setrally(player, "/c setrally");
    }

    /**
     * Sends three entries; leave also appears in general, so a caller sending both groups sends it
     * twice.
     */
    public static void owner(Player player) {
        CommandList.promoteAdmin(player, "/c promote playername admin");
        CommandList.passowner(player, "/c passowner");
        CommandList.leave(player, "/c leave");
    }

}
