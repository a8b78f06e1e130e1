// Stand-in for the game client: the skills that the plugin reads.
package net.runelite.api;

public enum Skill {
    HITPOINTS
}
