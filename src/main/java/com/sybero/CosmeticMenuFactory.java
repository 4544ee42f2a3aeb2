/*
 * Builds the server side of the cosmetic menu over the player's stored CosmeticInventory, so edits
 * in the menu change the saved state directly and trigger its Sync broadcasts. The Boolean opening
 * data is always true, and the client-side constructor ignores it.
 */
package com.sybero;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public record CosmeticMenuFactory(CosmeticInventory inventory) implements ExtendedScreenHandlerFactory<Boolean> {
    @Override
    public Boolean getScreenOpeningData(class_3222 player) {
        return true;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("cos.gui.title");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new CosmeticScreenHandler(syncId, playerInventory, inventory);
    }
}
