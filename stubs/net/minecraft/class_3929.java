// Stand-in for Minecraft's HandledScreens.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <H extends class_1703, S extends class_437> void method_17542(class_3917<? extends H> type, class_3930<H, S> provider) {
        // A second provider for the same type silently replaces the first here, where Minecraft
        // throws.
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static class_437 create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        return ((class_3930<class_1703, ?>) PROVIDERS.get(type)).create(handler, inventory, title);
    }

    public interface class_3930<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}
