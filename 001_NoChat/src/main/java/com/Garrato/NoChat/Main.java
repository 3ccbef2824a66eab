/*
 * Sets up the plugin's message settings and serves the nochat command. On enable it registers
 * default prefix and message texts, writes any missing keys to config.yml and registers the chat
 * listener. Each command path checks in turn that the sender is a player, then the nochat.command
 * permission, then the arguments, and replies with the configured prefix plus one message. The
 * reload branch rereads the file and restores the defaults before replying.
 */
package com.Garrato.NoChat;

import com.Garrato.NoChat.PluginEvents.PlayerChatListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    @Override
    public void onEnable() {
        // Defaults on the in-memory config let getString fall back to these texts when config.yml
        // lacks a key. copyDefaults plus saveConfig then writes the missing keys into the file.
        FileConfiguration cfg = this.getConfig();
        cfg.addDefault("Prefix", "&7[&eNoChat&7] ");
        cfg.addDefault("CommandHelp", "&a/nochat reload");
        cfg.addDefault("NoPermission", "&cYou don't have permission!");
        cfg.addDefault("AllowCommand", "&cYou must be a player to use this command!");
        cfg.addDefault("ReloadCommand", "&aSuccessfully reloaded Config!");
        cfg.options().copyDefaults(true);
        getConfig().options().copyDefaults(true);
        saveConfig();
        // saveDefaultConfig only copies the bundled config.yml when no file exists yet, and
        // saveConfig has just written one, so here it leaves the file as it is.
        loadConfig();
        // The listener looks up this plugin instance in its field initializer, so it is built
        // here, once the plugin is enabled.
        getServer().getPluginManager().registerEvents(new PlayerChatListener(), this);
    }

    @Override
    public void onDisable() {

    }

    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            FileConfiguration cfg = this.getConfig();
            // Every & becomes §, so "&7[&eNoChat&7] " prints as "§7[§eNoChat§7] ". A literal
            // ampersand in a message is changed too.
            String prefix = cfg.getString("Prefix").replace("&", "§");
            String ac = cfg.getString("AllowCommand").replace("&", "§");
            sender.sendMessage(prefix + ac);
            return false;
        }
        if (!(sender.hasPermission("nochat.command"))) {
            FileConfiguration cfg = this.getConfig();
            String prefix = cfg.getString("Prefix").replace("&", "§");
            String noperm = cfg.getString("NoPermission").replace("&", "§");
            sender.sendMessage(prefix + noperm);
            return false;
        }
        // label is the alias the sender typed, so any alias other than nochat falls to the else
        // branch and gets the help text.
        if (label.equalsIgnoreCase("nochat")) {
            if (args.length == 0) {
                FileConfiguration cfg = this.getConfig();
                String prefix = cfg.getString("Prefix").replace("&", "§");
                String ch = cfg.getString("CommandHelp").replace("&", "§");
                sender.sendMessage(prefix + ch);
                return false;
            }
            // Only an exact, case-sensitive "reload" is handled. Any other first argument skips
            // this block and reaches the final return.
            if(args[0].equals("reload")) {
                    // reloadConfig rebuilds the config from disk and drops the defaults added in
                    // onEnable, so they are added again before any getString call.
                    reloadConfig();
                    FileConfiguration cfg = this.getConfig();
                    cfg.addDefault("Prefix", "&7[&eNoChat&7] ");
                    cfg.addDefault("CommandHelp", "&a/nochat reload");
                    cfg.addDefault("NoPermission", "&cYou don't have permission!");
                    cfg.addDefault("AllowCommand", "&cYou must be a player to use this command!");
                    cfg.addDefault("ReloadCommand", "&aSuccessfully reloaded Config!");
                    cfg.options().copyDefaults(true);
                    getConfig().options().copyDefaults(true);
                    saveConfig();
                    String prefix = cfg.getString("Prefix").replace("&", "§");
                    String cr = cfg.getString("ReloadCommand").replace("&", "§");
                    sender.sendMessage(prefix + cr);
                    return true;
                }
        }else{
            FileConfiguration cfg = this.getConfig();
            String prefix = cfg.getString("Prefix").replace("&", "§");
            String ch = cfg.getString("CommandHelp").replace("&", "§");
            sender.sendMessage(prefix + ch);
        }
			// Every other path returns false, so Bukkit also sends the usage text from plugin.yml.
			return false;
    }
}
