// Stand-in for the client's overlays: a box of lines, drawn top to bottom.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    /**
     * No background is drawn here, unlike RuneLite's PanelComponent, which fills its bounds with a
     * background color before laying out its children.
     */
    public Dimension render(Graphics2D graphics) {
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            y += child.render(graphics, y);
        }
        return new Dimension(preferredSize.width, Math.max(preferredSize.height, y + border.height));
    }

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }
}
