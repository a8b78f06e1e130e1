// Stand-in for the client's settings framework: a plugin's settings interface extends this.
package net.runelite.client.config;

public interface Config {
}
