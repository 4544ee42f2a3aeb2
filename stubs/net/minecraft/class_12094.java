// Stand-in for Minecraft's PermissionLevel.
package net.minecraft;

public enum class_12094 {
    field_63198(2);

    public final int level;

    class_12094(int level) {
        this.level = level;
    }
}
