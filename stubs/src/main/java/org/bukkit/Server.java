// Stand-in of the Bukkit API for this project: what a plug-in asks of the server it runs in.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    Logger getLogger();

    CommandSender getConsoleSender();
}
