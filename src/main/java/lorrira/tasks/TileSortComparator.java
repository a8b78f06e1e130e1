package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileSortComparator implements Comparator
{
	final BogHandlingTask task;


	static {
		initConstants();
	}

	public TileSortComparator(BogHandlingTask task)
	{
		this.task = task;
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[1];
		constants[0] = 10;
	}

	public int compareByPosition(TileObject first, TileObject second)
	{
		return Integer.valueOf(-first.getWorldY() * constants[0] + first.getWorldX()).compareTo(Integer.valueOf(-second.getWorldY() * constants[0] + second.getWorldX()));
	}

	@Override
	public int compare(Object first, Object second)
	{
		return compareByPosition((TileObject) first, (TileObject) second);
	}
}
