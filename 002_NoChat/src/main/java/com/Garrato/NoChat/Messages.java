/*
 * Enum of chat texts, each binding a YAML path in Messages.yml to a default text written with &
 * colour codes. loadLang must run first: it creates the file if absent, writes defaults for
 * missing paths, saves the file and stores the config in the shared static LANG. getString and
 * getList read from LANG. reloadConfiguration later replaces LANG by reading the file again,
 * finding the plugin through Utils.getInstance.
 */
package com.Garrato.NoChat;

import com.Garrato.NoChat.Utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Messages {
		
	/**
	 * Each constant takes its YAML path and the default text written when that path is missing.
	 */
	PREFIX("Messages.Prefix", "&6[NoChat] "),
	NO_CHAT("Messages.NoChat", "&fYou can't use words."),
	NO_PERMISSON("Messages.NoPermission", "&cYou don't have permission this command!"),
	NO_CONSOLE("Messages.NoConsole", "&cYou must be a player to use this command!"),
	CONFIG_RELOAD("Messages.ConfigReload", "&aSuccessfully reloaded Config!");
	
	private String path;
	private Object message;
	
	/**
	 * Shared by all constants and null until loadLang or setFile runs, so getString and getList
	 * need one of those to have been called.
	 */
	private static YamlConfiguration LANG;

	Messages(String path, Object message) {
		this.path = path;
		this.message = message;
	}
	
	/**
	* Returns the path to the string in the file.
	* @return String - Path to string.
	*/
	public String getPath() {
		return path;
	}
	
	/**
	* Set the {@code YamlConfiguration} to use.
	* @param config - The config to set.
	*/
	public static void setFile(YamlConfiguration config) {
		LANG = config;
	}
	
	public String getKey() {
		// Turns the constant name into a key, for example NO_CHAT becomes "no-chat".
		return name().toLowerCase().replace("_", "-");
	}
	/**
	* Get the translated {@link String} from {@link #LANG} path.
	* @return String - The translated {@link String}.
	*/
	public String getString() {
		// The stored text goes through & translation, so the default "&6[NoChat] " comes back as a
		// gold-coloured prefix.
		String value = LANG.getString(path);
		if (value == null) {
			Bukkit.getLogger().info("Missing lang data: " + path);
			value = (String) message;
		}
		return ChatColor.translateAlternateColorCodes('&', value);
	}
	public List<String> getList() {
		List<String> value = LANG.getStringList(path);
		if (value == null)
			Bukkit.getLogger().info("Missing lang data: " + path);
		return value;
	}
	
	/*
	* Get the default value of the {@link Messages}.
	* @return Object - The default value of the {@link Messages}.
	*/
	public Object getMessage() {
		return message;
	}

    /**
     * Unlike loadLang, it writes no defaults and does not save, so the file is used exactly as it
     * now stands.
     */
    public static void reloadConfiguration() {
        LANG = YamlConfiguration.loadConfiguration(new File(Utils.getInstance().getDataFolder(), "Messages.yml"));
    }

	public static void loadLang(Main plugin) {
		File file = new File(plugin.getDataFolder(), "Messages.yml");
		final Logger logger = Bukkit.getLogger();
		// On first run the data folder is created first so that createNewFile can put the empty
		// file inside it. An IOException is only logged, and loading goes on.
		if (!file.exists()) {
			try {
				plugin.getDataFolder().mkdir();
				file.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
				logger.severe("[NoChat] Couldn't create language file.");
			}
		}
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(file);
		for (Messages item : Messages.values()) {
			// Defaults are written only for absent paths, so texts a server owner has edited
			// survive restarts.
			if (conf.get(item.getPath()) == null) {
				conf.set(item.getPath(), item.getMessage());
			}
		}
		// LANG is set before saving, so a failed save still leaves the messages usable in memory.
		Messages.setFile(conf);
		try {
			conf.save(file);
		}
		catch (IOException e) {
		    logger.log(Level.WARNING, "NoChat: NoChat to save Messages.yml.");
		    e.printStackTrace();
		}
	}
}
