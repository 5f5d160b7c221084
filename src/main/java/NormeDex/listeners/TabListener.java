/*
 * Supplies tab completion for two commands. For givegun, the first argument offers every gun name
 * and the second offers online player names. For pew, the first argument offers list and reload.
 * Any other command or position yields an empty list, and results are sorted case-insensitively.
 */
package NormeDex.listeners;

import NormeDex.dranevex.Gun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.entity.Player;

public class TabListener implements TabCompleter {
    @Nullable
    @Override
    public List<String> onTabComplete(@Nonnull CommandSender sender, @Nonnull Command cmd, @Nonnull String alias, @Nonnull String[] args) {
        List<String> fillOptions = new ArrayList<>();
        if(cmd.getName().equalsIgnoreCase("givegun")){
            // The command handler turns '@' back into spaces before looking the gun up, so the two
            // must agree on this substitution.
            if(args.length==1)
                for(Gun g : Gun.gunList())
                    fillOptions.add(g.getName().replace(' ', '@'));                 //spaces become '@' so the gun name stays a single argument
            if(args.length==2)
                for(Player p : Bukkit.getOnlinePlayers())
                    fillOptions.add(p.getName());
        }
        if(cmd.getName().equalsIgnoreCase("pew")){
            if(args.length==1) {
                fillOptions.add("list");
                fillOptions.add("reload");
            }
        }
        // Case-insensitive order lists "ak" and "AK2" together instead of putting all uppercase
        // names first.
        Collections.sort(fillOptions, new Comparator<String>() {
            @Override
                public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });
        return fillOptions;
    }
}
