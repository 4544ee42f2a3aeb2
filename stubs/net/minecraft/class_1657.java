// Stand-in for Minecraft's PlayerEntity; hotbar slot 0 is the main hand.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_11890 {
    private final class_1661 inventory = new class_1661();

    protected class_1657(UUID uuid, String name) {
        super(uuid, name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    /**
     * Ignores the hand and always writes slot 0, unlike Minecraft's selected slot or offhand.
     */
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(0, stack);
    }
}
