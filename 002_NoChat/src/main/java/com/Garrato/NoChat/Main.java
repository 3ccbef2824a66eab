/*
 * Bukkit plugin entry point. On enable it stores itself in a static field, loads the Messages.yml
 * texts into Messages and registers the chat listener. Its command handler lets holders of the
 * nochat.admin permission reload that file.
 */
package com.Garrato.NoChat;

import com.Garrato.NoChat.PluginEvents.PlayerChatListener;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set in onEnable and read through Utils.getInstance, so it is null until the plugin has been
	 * enabled.
	 */
	public static Main INSTANCE;
	
	@Override
	public void onEnable() {
		INSTANCE = this;
		// Runs before the listener is registered, so Messages already holds its config when the
		// first chat event calls getString.
		Messages.loadLang(this);
		getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
	}


	@Override
	public void onDisable() {
		
	}
	
    @SuppressWarnings("deprecation")
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
    	// The console gets NO_CONSOLE and nothing more, so it can never reach the reload branch.
    	if (cmd.getName().equalsIgnoreCase("nochat") && !(sender instanceof Player)) {
    		sender.sendMessage(Messages.PREFIX.getString() + "" + Messages.NO_CONSOLE.getString());
    		return false;
    	}
    	if(!(sender.hasPermission("nochat.admin"))) {
    		sender.sendMessage(Messages.PREFIX.getString() + "" + Messages.NO_PERMISSON.getString());
    		return false;
    	}
    	// A bare /nochat only prints the usage line.
    	if (args.length == 0) {
    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7/nochat reload &f&oReloads the plugin"));
    		return false; 
    	}
    	// Only the exact lowercase "reload" matches; any other argument falls through with no
    	// reply.
    	if (args[0].equals("reload")) {
    		if(!(sender.hasPermission("nochat.admin"))) {
    			sender.sendMessage(Messages.PREFIX.getString() + "" + Messages.NO_PERMISSON.getString());
    			return false;
    		}
    		sender.sendMessage(Messages.PREFIX.getString() + "" + Messages.CONFIG_RELOAD.getString());
    		Messages.reloadConfiguration();
    		return true;
    	}
		// Every other path returns false, which Bukkit treats as a usage failure.
		return false;
        }
}
