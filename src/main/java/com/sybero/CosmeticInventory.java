/*
 * Holds four cosmetic slots plus a bit mask of hidden slots, and passes change notifications to
 * one listener, which CosmeticManager sets to send a Sync broadcast.
 */
package com.sybero;

import net.minecraft.class_1277;
import net.minecraft.class_1799;

public final class CosmeticInventory extends class_1277 {
    private Runnable changed = () -> {};
    /**
     * Bit n is set when slot n is hidden. For example, slots 0 and 2 hidden give 0b0101, which is
     * 5.
     */
    private int hiddenMask;
    private boolean loading;

    public CosmeticInventory() {
        super(4);
    }

    public void setChangeListener(Runnable changed) {
        this.changed = changed;
    }

    public boolean isHidden(int slot) {
        return (hiddenMask & (1 << slot)) != 0;
    }

    public int hiddenMask() {
        return hiddenMask;
    }

    /**
     * Out-of-range slots are ignored, and the listener fires only when the mask actually changes.
     */
    public void setHidden(int slot, boolean hidden) {
        if (slot < 0 || slot >= 4) {
            return;
        }
        int next = hidden ? hiddenMask | (1 << slot) : hiddenMask & ~(1 << slot);
        if (next != hiddenMask) {
            hiddenMask = next;
            method_5431();
        }
    }

    /**
     * Called by CosmeticManager.load. The loading flag keeps notifications raised while filling
     * the slot from reaching the listener. This method only sets mask bits and never clears them.
     */
    public void loadSlot(int slot, class_1799 stack, boolean hidden) {
        loading = true;
        method_5447(slot, stack);
        if (hidden) {
            hiddenMask |= 1 << slot;
        }
        loading = false;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        if (!loading) {
            changed.run();
        }
    }
}
