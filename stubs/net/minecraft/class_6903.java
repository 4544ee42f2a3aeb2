// Stand-in for Minecraft's RegistryOps.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

/**
 * Ignores both arguments, unlike Minecraft, whose ops wrap the delegate.
 */
public final class class_6903<T> implements DynamicOps<T> {
    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_5455 registries) {
        return new class_6903<>();
    }
}
