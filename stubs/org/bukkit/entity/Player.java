// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

    private Player killer;

    public Player(String name) { super(name); }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    /**
     * Prints "name: message" to standard output instead of sending it to a client.
     */
    public void sendMessage(String message) { System.out.println(getName() + ": " + message); }
}
