/*
 * Serves as the plugin entry point. On enable it reads gun definitions from files, creates a
 * UserProfile for each online player, and starts a main-thread repeating task that advances
 * bullets and then every profile. It then registers the event listener and both tab completers.
 * givegun adds a gun item to a player's inventory, and pew lists guns or reloads by rerunning the
 * same init steps.
 */
package NormeDex.main;

import NormeDex.bookkeeping.UserProfile;
import NormeDex.fileutils.FileUtil;
import NormeDex.dranevex.Bullet;
import NormeDex.dranevex.Gun;
import NormeDex.listeners.EventListener;
import NormeDex.listeners.TabListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NormeDex_2 extends JavaPlugin {

    @Override
    public void onEnable() {
        initGuns();                                                         //Read in files and create guns

        initPlayers();

        //BULLET TIMER
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {              //Set up timer
            // Bullets are advanced before any profile ticks within the same run.
            public void run() {
                Bullet.tickBullets();
                for (UserProfile up : UserProfile.getUsers()) {
                    up.tick();
                }
            }

        }, 0, 0);


        getServer().getPluginManager().registerEvents(new EventListener(), this);       // Register listeners
        getCommand("givegun").setTabCompleter(new TabListener());                       // Give commands tab completers
        getCommand("pew").setTabCompleter(new TabListener());
    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("givegun")) {
            // Returning false makes Bukkit reply with the command's usage text.
            if (args.length < 2)
                return false;
            // Undoes the tab completer's space-to-'@' substitution, so "Desert@Eagle" looks up
            // "Desert Eagle".
            String gunName = args[0].replace('@', ' ');
            Gun g = Gun.getGun(gunName);
            if(g == null){
                sender.sendMessage("No such gun");
                return false;
            }
            Player p = Bukkit.getPlayer(args[1]);
            // The literal "@p" means the sender only when the sender is a player; otherwise it
            // goes through the normal name lookup.
            if (args[1].equals("@p") && sender instanceof Player)
                p = (Player) sender;

            if(p!=null)
                p.getInventory().addItem(g.getGunItem());
            else{
                sender.sendMessage("No such player");
                return false;
            }
            return true;
        }
        if (command.getName().equalsIgnoreCase("pew")) {
            if (args.length < 1)
                return false;
            if(args[0].equalsIgnoreCase("reload")){
                sender.sendMessage("Reloading NormeDex...");
                // Guns are rebuilt before profiles, so every online player receives a new profile
                // and any state held in the old ones is discarded.
                initGuns();
                initPlayers();
                sender.sendMessage("Reloaded "+ Gun.gunList().size()+" guns");
                return true;
            }
            if(args[0].equalsIgnoreCase("list")){
                for(Gun g : Gun.gunList())
                    sender.sendMessage(g.getName());
                sender.sendMessage("Showing " + Gun.gunList().size()+" guns");
                return true;
            }
        }
        return false;
    }

    private static void initPlayers() {
        // Clearing first keeps one profile per online player when this runs again on reload.
        UserProfile.getUsers().clear();
        for (Player p : Bukkit.getOnlinePlayers()) {
            UserProfile.getUsers().add(new UserProfile(p));
        }
    }

    private static void initGuns() {
        // Files are read first, the previous guns are discarded, and createGuns then builds the
        // new set from what was read.
        FileUtil.readFiles();
        Gun.clearGuns();
        Gun.gunList().clear();
        Bukkit.getLogger().info(Gun.gunList().size() + " GUNS EXIST");
        FileUtil.createGuns();
    }


}
