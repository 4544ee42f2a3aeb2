// Stand-in for Minecraft's Permission.
package net.minecraft;

public interface class_12087 {
    record class_12089(class_12094 level) implements class_12087 {
    }

    interface Permissions {
        boolean hasPermission(class_12087 permission);
    }
}
