/*
 * Rewrites chat messages before they are shown, for players with the nochat.chat.l permission.
 * Each occurrence of l or L is replaced with the colour-translated LMessage from the plugin
 * config. Players who also hold nochat.chat.ez then have eight spellings of ez replaced with
 * EZMessage. The steps run in a fixed order on the message as already changed, and each one stores
 * its result with setMessage.
 */
package com.Garrato.NoChat.PluginEvents;

import com.Garrato.NoChat.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class PlayerChatListener implements Listener {

    /**
     * Resolved once, when the listener is constructed; the config is read through it again on
     * every chat event.
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event){
        String message;
        Player player = event.getPlayer();
        // nochat.chat.ez is only checked inside this block, so the ez replacements need both
        // permissions.
        if (player.hasPermission("nochat.chat.l")) {
            if(event.getMessage().toString().contains("l")){
                // With LMessage "X", "hello" becomes "heXXo". Text inserted here is seen by every
                // later check, so an L or an ez inside LMessage is replaced again.
                message = event.getMessage().replace("l", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LMessage")));
                event.setMessage(message);
            }
            if(event.getMessage().toString().contains("L")){
                message = event.getMessage().replace("L", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LMessage")));
                event.setMessage(message);
            }
            if (player.hasPermission("nochat.chat.ez")) {
                // Four letter-case forms run first, then four forms with a single space. "gg ez"
                // with EZMessage "nice" gives "gg nice", while "e  z" with two spaces matches none
                // of them.
                if(event.getMessage().toString().contains("ez")){
                    message = event.getMessage().replace("ez", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if(event.getMessage().toString().contains("EZ")){
                    message = event.getMessage().replace("EZ", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if(event.getMessage().toString().contains("eZ")){
                    message = event.getMessage().replace("eZ", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if(event.getMessage().toString().contains("Ez")){
                    message = event.getMessage().replace("Ez", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if (event.getMessage().toString().contains("e z")) {
                    message = event.getMessage().replace("e z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if (event.getMessage().toString().contains("E Z")) {
                    message = event.getMessage().replace("E Z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if (event.getMessage().toString().contains("e Z")) {
                    message = event.getMessage().replace("e Z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
                if (event.getMessage().toString().contains("E z")) {
                    message = event.getMessage().replace("E z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    event.setMessage(message);
                }
            }
        }
    }
}
