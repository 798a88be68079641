// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A concrete class here, whereas Bukkit declares OfflinePlayer as an interface.
 */
public class OfflinePlayer {

    private final String name;

    public OfflinePlayer(String name) { this.name = name; }

    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
}
