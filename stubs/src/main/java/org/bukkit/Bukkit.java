// Stand-in of the Bukkit API for this project: static access to the running server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
