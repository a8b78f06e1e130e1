// Stand-in for the client's overlays: which overlay is drawn on top.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}
