// Stand-in for the game client: one game state, set with plain setters by whoever plays the client, and the action log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.widgets.Widget;

/**
 * Unlike RuneLite, where Client is an interface backed by the running game, this stub is a class
 * whose state changes only through its setters and the mutable lists its getters return. Nothing
 * here advances between ticks, and act records what the plugin did instead of doing it.
 */
public class Client {
    private final List<String> actions = new ArrayList<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> equipment = new ArrayList<>();
    private final List<Item> bank = new ArrayList<>();
    private final List<Widget> widgets = new ArrayList<>();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileItem> tileItems = new ArrayList<>();
    private Player localPlayer;
    private boolean bankOpen;
    private int runEnergy;
    private boolean runEnabled;
    private boolean staminaBoosted;
    private boolean dialogOpen;
    private String dialogText = "";
    private boolean enterInputOpen;

    /** Appends one line to the action log: the call by which the plugin acted and its target. */
    public void act(String line) {
        actions.add(line);
    }

    public List<String> getActions() {
        return actions;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public void setVarbitValue(int varbit, int value) {
        varbits.put(varbit, value);
    }

    /** The widget of a packed id (group << 16 | child). */
    public Widget getWidget(int packedId) {
        return getWidget(packedId >>> 16, packedId & 0xFFFF, -1);
    }

    public Widget getWidget(int group, int child, int index) {
        return widgets.stream()
                .filter(w -> w.getId() == (group << 16 | child) && w.getIndex() == index)
                .findFirst().orElse(null);
    }

    /** Nearest by the game's tile distance to the local player. */
    public <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> predicate) {
        return entities.stream().filter(predicate)
                .min(Comparator.comparingInt(e -> localPlayer == null ? 0 : localPlayer.distanceTo(e)))
                .orElse(null);
    }

    public int getLevel(Skill skill) {
        // An unset skill reads as level 1, and its boosted level as the unboosted one, rather than
        // as anything read from a game.
        return levels.getOrDefault(skill, 1);
    }

    public int getBoostedLevel(Skill skill) {
        return boostedLevels.getOrDefault(skill, getLevel(skill));
    }

    public void setLevel(Skill skill, int level, int boostedLevel) {
        levels.put(skill, level);
        boostedLevels.put(skill, boostedLevel);
    }

    public List<Item> getInventory() {
        return inventory;
    }

    public List<Item> getEquipment() {
        return equipment;
    }

    public List<Item> getBank() {
        return bank;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public List<TileObject> getTileObjects() {
        return tileObjects;
    }

    public List<NPC> getNpcs() {
        return npcs;
    }

    public List<TileItem> getTileItems() {
        return tileItems;
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public void setLocalPlayer(Player localPlayer) {
        this.localPlayer = localPlayer;
    }

    public boolean isBankOpen() {
        return bankOpen;
    }

    public void setBankOpen(boolean bankOpen) {
        this.bankOpen = bankOpen;
    }

    public int getRunEnergy() {
        return runEnergy;
    }

    public void setRunEnergy(int runEnergy) {
        this.runEnergy = runEnergy;
    }

    public boolean isRunEnabled() {
        return runEnabled;
    }

    public void setRunEnabled(boolean runEnabled) {
        this.runEnabled = runEnabled;
    }

    public boolean isStaminaBoosted() {
        return staminaBoosted;
    }

    public void setStaminaBoosted(boolean staminaBoosted) {
        this.staminaBoosted = staminaBoosted;
    }

    public boolean isDialogOpen() {
        return dialogOpen;
    }

    public String getDialogText() {
        return dialogText;
    }

    public void setDialog(boolean open, String text) {
        this.dialogOpen = open;
        this.dialogText = text;
    }

    public boolean isEnterInputOpen() {
        return enterInputOpen;
    }

    public void setEnterInputOpen(boolean enterInputOpen) {
        this.enterInputOpen = enterInputOpen;
    }
}
