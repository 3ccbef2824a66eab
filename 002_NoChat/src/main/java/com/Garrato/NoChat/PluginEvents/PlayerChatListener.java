/*
 * Screens each async chat message for fixed substrings. When a player holds the matching
 * permission and the message contains one, the message is cancelled and the player gets the
 * prefixed NO_CHAT text. nochat.chat.l covers "l" and "L". nochat.chat.ez covers "ez" in all four
 * letter cases, both joined and with one space between the letters.
 */
package com.Garrato.NoChat.PluginEvents;

import com.Garrato.NoChat.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		// Holding the permission switches the filter on for that player; players without it are
		// never checked.
		if(player.hasPermission("nochat.chat.l")) {
			// The checks are independent rather than else-if, so "Lol" matches both "l" and "L"
			// and the player gets NO_CHAT twice, though the event is cancelled either way.
			if (event.getMessage().toString().contains("l")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);
			}
			if (event.getMessage().toString().contains("L")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
		}
		if(player.hasPermission("nochat.chat.ez")) {
			// Any one match cancels the message; "ez EZ" matches two forms and sends two notices.
			if (event.getMessage().toString().contains("ez")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);
			}
			if (event.getMessage().toString().contains("EZ")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
			if (event.getMessage().toString().contains("eZ")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
			if (event.getMessage().toString().contains("Ez")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
			// The spaced forms allow exactly one space, so "e  z" with two spaces matches none of
			// the checks.
			if (event.getMessage().toString().contains("e z")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);
			}
			if (event.getMessage().toString().contains("E Z")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
			if (event.getMessage().toString().contains("e Z")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
			if (event.getMessage().toString().contains("E z")) {
				player.sendMessage(Messages.PREFIX.getString() + Messages.NO_CHAT.getString());
				event.setCancelled(true);	
			}
		}
	}
}
