// Stand-in for the client's overlays: a panel line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int render(Graphics2D graphics, int y) {
        int baseline = y + graphics.getFontMetrics().getAscent();
        graphics.setColor(Color.WHITE);
        graphics.drawString(String.valueOf(left), 0, baseline);
        // The right text always starts at x 100 here, while RuneLite's LineComponent right-aligns
        // it to the panel's width.
        graphics.drawString(String.valueOf(right), 100, baseline);
        return graphics.getFontMetrics().getHeight();
    }

    @Override
    public String toString() {
        return left + ": " + right;
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
