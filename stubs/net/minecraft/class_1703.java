// Stand-in for Minecraft's ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final class_3917<?> type;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    protected static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
        }
    }

    /**
     * Only appends; Minecraft also numbers the slot and tracks its stack for syncing.
     */
    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);

    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                int room = Math.min(slot.method_7675(), stack.method_7914());
                // Matches stacks by id only, while Minecraft also requires equal components.
                if (pass == 0 && !there.method_7960() && there.id.equals(stack.id) && there.method_7947() < room) {
                    int amount = Math.min(stack.method_7947(), room - there.method_7947());
                    there.method_7939(there.method_7947() + amount);
                    stack.method_7939(stack.method_7947() - amount);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && there.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), room)));
                    return true;
                }
            }
        }
        return moved;
    }
}
