// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    /**
     * Case-sensitive here, unlike Bukkit's case-insensitive lookup.
     */
    public static Player getPlayerExact(String name) { return server.players.get(name); }

    public static OfflinePlayer getOfflinePlayer(String name) { return new OfflinePlayer(name); }
}
