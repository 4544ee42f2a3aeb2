/*
 * Lays out a menu with four cosmetic slots above the 27 main inventory slots and 9 hotbar slots.
 * Menu index r, from 0 to 3, shows cosmetic slot 3 - r and holds one item whose equippable slot
 * equals ORDER[r]. Indices 4 to 30 are the main inventory and 31 to 39 the hotbar, and shift-click
 * moves follow this layout.
 */
package com.sybero;

import net.minecraft.class_10192;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

public final class CosmeticScreenHandler extends class_1703 {
    /**
     * Row r of the menu takes items equippable in ORDER[r] and stores them at cosmetic index 3 -
     * r. Row 0 is therefore cosmetic slot 3, the slot /coshat swaps.
     */
    private static final class_1304[] ORDER = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private final class_1263 cosmetic;

    /**
     * Used on the client. The opening flag is not read, and a blank four-slot inventory backs the
     * slots.
     */
    public CosmeticScreenHandler(int syncId, class_1661 playerInventory, Boolean openingData) {
        this(syncId, playerInventory, new class_1277(4));
    }

    public CosmeticScreenHandler(int syncId, class_1661 playerInventory, class_1263 cosmetic) {
        super(CosmeticArmorMod.SCREEN_HANDLER, syncId);
        this.cosmetic = cosmetic;
        method_17359(cosmetic, 4);

        for (int row = 0; row < ORDER.length; row++) {
            class_1304 equipment = ORDER[row];
            // For example, row 1 sits at x 70, y 27 and stores into cosmetic index 2.
            method_7621(new class_1735(cosmetic, 3 - row, 52 + row * 18, 27) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    class_10192 equippable = stack.method_58694(class_9334.field_54196);
                    return equippable != null && equippable.comp_3174() == equipment;
                }

                @Override
                public int method_7675() {
                    return 1;
                }
            });
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory indices 9 to 35 become menu indices 4 to 30, laid out in three
                // rows of nine below the cosmetic row.
                method_7621(new class_1735(playerInventory, column + (row + 1) * 9,
                        8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Player inventory indices 0 to 8 become menu indices 31 to 39 on a separate bottom
            // row.
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index < 0 || index >= this.field_7761.size()) {
            return class_1799.field_8037;
        }
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();

        if (index < 4) {
            // Cosmetic stacks move to indices 4 to 39, searched from the end so that the hotbar is
            // tried first.
            if (!this.method_7616(stack, 4, 40, true)) {
                return class_1799.field_8037;
            }
        } else {
            boolean moved = false;
            class_10192 equippable = stack.method_58694(class_9334.field_54196);
            if (equippable != null) {
                // Only the first row whose ORDER matches and is empty gets the stack. If no such
                // row exists, the stack falls through to the move between main inventory and
                // hotbar.
                for (int row = 0; row < ORDER.length; row++) {
                    if (equippable.comp_3174() == ORDER[row] && !this.field_7761.get(row).method_7681()) {
                        moved = this.method_7616(stack, row, row + 1, false);
                        break;
                    }
                }
            }
            if (!moved) {
                // Main inventory (4 to 30) moves to the hotbar, and the hotbar (31 to 39) moves to
                // the main inventory. End indices are exclusive.
                if (index < 31) {
                    moved = this.method_7616(stack, 31, 40, false);
                } else {
                    moved = this.method_7616(stack, 4, 31, false);
                }
            }
            if (!moved) {
                return class_1799.field_8037;
            }
        }

        // An emptied source slot is set to the empty stack; otherwise it is only marked as
        // changed.
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        slot.method_7667(player, stack);
        return original;
    }

    public class_1263 cosmetic() {
        return cosmetic;
    }
}
