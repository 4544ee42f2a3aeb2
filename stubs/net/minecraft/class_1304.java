// Stand-in for Minecraft's EquipmentSlot, with the item id ending worn in it.
package net.minecraft;

public enum class_1304 {
    field_6169("_helmet"),
    field_6174("_chestplate"),
    field_6172("_leggings"),
    field_6166("_boots");

    public final String itemSuffix;

    class_1304(String itemSuffix) {
        this.itemSuffix = itemSuffix;
    }
}
