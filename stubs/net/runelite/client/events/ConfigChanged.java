// Stand-in for the client: posted on the event bus when a setting changes.
package net.runelite.client.events;

public class ConfigChanged {
}
