// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746(UUID uuid, String name) {
        super(uuid, name);
    }
}
