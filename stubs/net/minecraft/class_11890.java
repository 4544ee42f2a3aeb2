// Stand-in for Minecraft's player-like entity that the player renderer reads.
package net.minecraft;

import java.util.UUID;

public abstract class class_11890 extends class_1309 {
    protected class_11890(UUID uuid, String name) {
        super(uuid, name);
    }
}
