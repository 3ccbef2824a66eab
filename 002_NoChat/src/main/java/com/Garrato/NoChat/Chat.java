/*
 * Rewrites player chat before it is broadcast, replacing every "l" or "L" and several spellings of
 * "ez" with text taken from the plugin config. One handler runs a chain of String.replace passes
 * and writes each result back with setMessage, so each pass sees the text left by the passes
 * before it. The '&' color codes in the replacement text are translated on every pass.
 */
package com.Garrato.NoChat;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class Chat implements Listener {

    /**
     * Plugin instance looked up when the listener is built; its config supplies the LMessage and
     * EZMessage strings.
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        // Both the letter rewrites and the ez rewrites need this permission; the ez rewrites also
        // need nochat.chat.ez.
        if(p.hasPermission("nochat.chat.l")) {
            if(e.getMessage().toString().contains("l")) {
                // Each "l" becomes the translated LMessage; for example, "Hello" with LMessage
                // "&c*" becomes "He§c*§c*o".
                String message = e.getMessage().replace("l", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LMessage")));
                e.setMessage(message);
            }

            // Reads the message as already rewritten, so this pass also applies to any "L"
            // inserted by the lowercase pass.
            if(e.getMessage().toString().contains("L")) {
                String message = e.getMessage().replace("L", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("LMessage")));
                e.setMessage(message);
            }

            // Nested inside the letter check, so a player holding only nochat.chat.ez keeps their
            // ez text unchanged.
            if(p.hasPermission("nochat.chat.ez")) {

                //Ez
                if(e.getMessage().toString().contains("ez")) {
                    String message = e.getMessage().replace("ez", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("EZ")) {
                    String message = e.getMessage().replace("EZ", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("eZ")) {
                    String message = e.getMessage().replace("eZ", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("Ez")) {
                    String message = e.getMessage().replace("Ez", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                // String.replace is case-sensitive, so each casing of the spaced form needs its
                // own pass after the joined forms.
                if(e.getMessage().toString().contains("e z")) {
                    String message = e.getMessage().replace("e z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("E Z")) {
                    String message = e.getMessage().replace("E Z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("e Z")) {
                    String message = e.getMessage().replace("e Z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }

                if(e.getMessage().toString().contains("E z")) {
                    String message = e.getMessage().replace("E z", ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("EZMessage")));
                    e.setMessage(message);
                }
            }
        }
    }
}
