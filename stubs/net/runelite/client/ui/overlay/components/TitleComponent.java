// Stand-in for the client's overlays: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    private TitleComponent(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int render(Graphics2D graphics, int y) {
        graphics.setColor(color);
        // The title is drawn from x 0 here, while RuneLite's TitleComponent centers it in the
        // panel's width.
        graphics.drawString(text, 0, y + graphics.getFontMetrics().getAscent());
        return graphics.getFontMetrics().getHeight();
    }

    @Override
    public String toString() {
        return "title: " + text;
    }

    public static class Builder {
        private String text = "";
        private Color color = Color.WHITE;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
