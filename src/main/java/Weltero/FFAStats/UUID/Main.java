/*
 * Keeps free-for-all stats (kills, deaths and points) for each player UUID under
 * Stats.Players.<uuid> in the plugin config. It updates them from join and death events and shows
 * them through the Records/Stats command. Every read goes through getConfig().getInt, so a missing
 * entry counts as 0. Every write changes the in-memory config, and the death handler saves it to
 * disk after each death. Joining tops up players who have no points, and each player kill moves
 * points from the victim to the killer.
 */
package Weltero.FFAStats.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {



    /**
     * Registers this class as its own listener so the join and death handlers fire, and writes the
     * bundled default config only when none exists yet.
     */
    public void onEnable() {

        final PluginManager pm = Bukkit.getServer().getPluginManager();

        pm.registerEvents(this, this);

        saveDefaultConfig();

        Bukkit.getServer().getConsoleSender().sendMessage("§aFFA-Stats Plugin Enabled.");
    }
    /**
     * Reloading first replaces the in-memory config with the file on disk, so only values the
     * death handler has already saved get written back.
     */
    public void onDisable() {
        reloadConfig();
        saveConfig();
    }

    /**
     * Each getter builds the key Stats.Players.<uuid>.<field>. The Player and OfflinePlayer
     * variants read the same keys, so online and offline lookups agree.
     */
    public int getKills(Player P) {

        return this.getConfig().getInt("Stats.Players." + P.getUniqueId() + ".Kills");
    }
    public int getPoints(Player P) {

        return this.getConfig().getInt("Stats.Players." + P.getUniqueId() + ".Points");
    }
    public int getPointsEntity(Player t) {

        return this.getConfig().getInt("Stats.Players." + t.getUniqueId() + ".Points");
    }
    public int PointsOffline(OfflinePlayer t) {

        return this.getConfig().getInt("Stats.Players." + t.getUniqueId() + ".Points");
    }
    public int KillsOffline(OfflinePlayer t) {

        return this.getConfig().getInt("Stats.Players." + t.getUniqueId() + ".Kills");
    }
    public int DeathOffline(OfflinePlayer t) {

        return this.getConfig().getInt("Stats.Players." + t.getUniqueId() + ".Deaths");
    }
    public int getDeaths(Player P) {

        return this.getConfig().getInt("Stats.Players." + P.getUniqueId() + ".Deaths");
    }
    public void addKills(Player P) {

        // Reads the current count and writes count + 1, stored as a Double.
        this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Kills", Double.valueOf(getKills(P) + 1));

    }
    public void addDeath(Player P) {

        this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Deaths", getDeaths(P) + 1);

    }
    public void addPoints100(Player P) {

        this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Points", getPoints(P) + 100);

    }

    // Moves points from the victim P to the killer t: 3% at 200 or more, otherwise 5.
    public void movePoints(Player P, Player t) {

        // The share is computed from the victim's points before anything changes, and only the
        // first branch uses it. With 300 points it is (int) 9.0 = 9, so the victim drops to 291
        // and the killer gains 9.
        int share = (int) (getPoints(P) * 0.03);

        if (getPoints(P) >= 200) {

            this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Points", getPoints(P) - share);

            this.getConfig().set("Stats.Players." + t.getUniqueId() + ".Points", getPointsEntity(t) + share);

        }
        else
        if(getPoints(P) <= 199 && getPoints(P) != 5 && getPoints(P) > 5) {

            // Covers 6 to 199 points. At 150 the victim goes to 145 and the killer gains 5.
            this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Points", getPoints(P) - 5);

            this.getConfig().set("Stats.Players." + t.getUniqueId() + ".Points", getPointsEntity(t) + 5);

        }
        else
        if(getPoints(P) <= 5) {

            // Covers 5 or fewer, negatives included. The victim is set to 0 while the killer still
            // gains a full 5, so a victim at 3 points adds 2 new points to the game.
            this.getConfig().set("Stats.Players." + P.getUniqueId() + ".Points", 0);
            this.getConfig().set("Stats.Players." + t.getUniqueId() + ".Points", getPointsEntity(t) + 5);

        }

    }
        /**
         * Non-player senders get true with no output. With no argument the sender sees their own
         * stats. With one argument an exact online name is tried first, then the name is looked up
         * as an offline player. More arguments send nothing, and returning true stops Bukkit from
         * printing usage.
         */
        public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args){
                if (!(sender instanceof Player)) {
                    return true;
                }
                Player p = (Player)sender;
            if ((cmd.getName().equalsIgnoreCase("Records") || cmd.getName().equalsIgnoreCase("Stats"))) {
                if (args.length == 0) {

                    p.sendMessage("§8§m------------§6FFA Stats§8§m------------");
                    p.sendMessage("§aName§8: §e" + p.getName());
                    p.sendMessage("§aPoints§8: §e" + getPoints(p));
                    p.sendMessage("§aKills§8: §e" + getKills(p));
                    p.sendMessage("§aDeaths§8: §e" + getDeaths(p));
                    p.sendMessage("§8§m------------§6FFA Stats§8§m------------");

                } else if (args.length == 1) {

                    Player target = Bukkit.getPlayerExact(args[0]);

                    if (target == null) {
                        // A name with no stored entry prints zeros, because getInt returns 0 for
                        // missing keys.
                        OfflinePlayer offlineTarget = Bukkit.getOfflinePlayer(args[0]);

                        p.sendMessage("§8§m------------§6FFA Stats§8§m------------");
                        p.sendMessage("§aName§8: §e" + offlineTarget.getName());
                        p.sendMessage("§aPoints§8: §e" + PointsOffline(offlineTarget));
                        p.sendMessage("§aKills§8: §e" + KillsOffline(offlineTarget));
                        p.sendMessage("§aDeaths§8: §e" + DeathOffline(offlineTarget));
                        p.sendMessage("§8§m------------§6FFA Stats§8§m------------");

                    } else {
                        p.sendMessage("§8§m------------§6FFA Stats§8§m------------");
                        p.sendMessage("§aName§8: §e" + target.getName());
                        p.sendMessage("§aPoints§8: §e" + getPoints(target));
                        p.sendMessage("§aKills§8: §e" + getKills(target));
                        p.sendMessage("§aDeaths§8: §e" + getDeaths(target));
                        p.sendMessage("§8§m------------§6FFA Stats§8§m------------");

                    }

                }

            }
        return true;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // A new player has no Points key, which reads as 0, so they start at 100. A player left at
        // 0 also gets 100 when they rejoin.
        if(getPoints(p) == 0 || getPoints(p) <= 0) {

            addPoints100(p);

        }

    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        Player k = e.getEntity().getKiller();

        // The killer is null when no player caused the death. Then only the victim's death is
        // counted and no points move.
        if (k != null) {
            addKills(k);
        }
        addDeath(p);
        if (k != null) {
            movePoints(p,k);
        }

        // Saving after each death writes the changes to disk. saveDefaultConfig does nothing once
        // config.yml exists, and reloadConfig reads back the file just written.
        saveConfig();
        saveDefaultConfig();
        reloadConfig();

    }
}
