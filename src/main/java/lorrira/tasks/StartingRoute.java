/*
 * A task that starts the route and then manages running while the player is outside both plugin
 * areas. Once the plugin is started, it clicks the route widget whenever that widget exists.
 * Otherwise, while the player is outside the safe and trek areas and is moving or animating, it
 * turns run on once energy rises above a random threshold. The threshold is redrawn after each
 * toggle.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.Random;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Starting route")
public class StartingRoute extends Task {
	/**
	 * Set in the static block from numbers[2], after initNumbers has filled the table.
	 */
	private static final int ROUTE_WIDGET_ID;
	private final Random random = new Random();
	private final LorriRaPlugin plugin;
	private final Client client;
	private static int[] numbers;
	/**
	 * Instance initializers run after the static block, so numbers is already filled here.
	 * nextInt(10) + 20 gives a threshold from 20 to 29.
	 */
	private int runEnergyThreshold = random.nextInt(numbers[0]) + numbers[1];

	@Inject
	public StartingRoute(LorriRaPlugin plugin, Client client) {
		this.plugin = plugin;
		this.client = client;
	}

	public boolean run() {
		// numbers[3] is 1 and numbers[6] is 0, so this test is true exactly when isStarted() is
		// true.
		if (isNonZero(plugin.isStarted() ? numbers[3] : numbers[6])) {
			Widget widget = client.getWidget(ROUTE_WIDGET_ID);
			if (notNull(widget)) {
				// The arguments are 1, 57, -1 and the widget's own id.
				widget.interact(numbers[3], numbers[4], numbers[5], widget.getId());
				return numbers[3] != 0;
			}
		}

		Player local;
		// Without a local player nothing can be checked, so the call returns false.
		if (isNull(local = Players.getLocal())) {
			return numbers[6] != 0;
		} else if (isZero(plugin.getSafeArea().contains(local) ? numbers[3] : numbers[6])
				&& !isNonZero(plugin.getTrekArea().contains(local) ? numbers[3] : numbers[6])) {
			// An idle player (neither moving nor animating) gets no run handling.
			if (isZero(local.isMoving() ? numbers[3] : numbers[6])
					&& !isNonZero(local.isAnimating() ? numbers[3] : numbers[6])) {
				return numbers[6] != 0;
			}

			if (isZero(Movement.isRunEnabled() ? numbers[3] : numbers[6])) {
				// The comparison is strict, so energy equal to the threshold does not turn run on.
				if (greaterThan(Movement.getRunEnergy(), runEnergyThreshold)) {
					Movement.toggleRun();
					// A new threshold is drawn for the next time run is off.
					runEnergyThreshold = random.nextInt(numbers[0]) + numbers[1];
					return numbers[3] != 0;
				}
			}

			return numbers[6] != 0;
		} else {
			return numbers[6] != 0;
		}
	}

	private static boolean notNull(Object value) {
		return value != null;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean greaterThan(int left, int right) {
		return left > right;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	static {
		initNumbers();
		ROUTE_WIDGET_ID = numbers[2];
	}

	// Lookup table of the integer constants used throughout this class
	private static void initNumbers() {
		numbers = new int[7];
		numbers[0] = 10;
		numbers[1] = 20;
		numbers[2] = 21561365;
		numbers[3] = " ".length();
		numbers[4] = 57;
		numbers[5] = -" ".length();
		// (4^68) is 64 and ~(100^36) clears bit 64, so the result is 0.
		numbers[6] = (4 ^ 68) & ~(100 ^ 36);
	}
}
