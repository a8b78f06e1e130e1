// Stand-in for the client's overlays: one line of a panel, drawn at a height and answering the height it took.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    int render(Graphics2D graphics, int y);
}
