// Stand-in for the economy plug-in's interface; no economy plug-in is loaded here.
package net.milkbowl.vault.economy;

public interface Economy {
}
