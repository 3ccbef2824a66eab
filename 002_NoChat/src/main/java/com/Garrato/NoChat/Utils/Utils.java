/*
 * Static helpers: access to the plugin instance stored by Main.onEnable, and & colour-code
 * translation.
 */
package com.Garrato.NoChat.Utils;

import com.Garrato.NoChat.Main;

import org.bukkit.ChatColor;

public class Utils {
		public static Main getInstance() {
			return Main.INSTANCE;
	}
	
		public static String translate(String msg) {
			return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
