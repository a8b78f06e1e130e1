// Stand-in for the plugin framework: the log.
package gg.normetro.client.util;

public class Log {
    public static void error(String message) {
        System.err.println("[error] " + message);
    }
}
