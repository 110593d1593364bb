/*
 * Exposes the clans message prefix under a second class name.
 */
package m.h.clans.controller;

import m.h.clans.commands.ClanCommand;

public class Clan {
	
	public static String pref = ClanCommand.pref;
}
