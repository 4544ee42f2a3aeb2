// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.LinkedHashMap;

public final class class_2487 extends LinkedHashMap<String, Object> implements class_2520 {
    public void method_10569(String key, int value) {
        put(key, value);
    }

    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public void method_10582(String key, String value) {
        put(key, value);
    }

    public void method_10566(String key, class_2520 value) {
        put(key, value);
    }

    /**
     * Only Integer values match; Minecraft converts any numeric tag.
     */
    public int method_68083(String key, int fallback) {
        return get(key) instanceof Integer value ? value : fallback;
    }

    public boolean method_68566(String key, boolean fallback) {
        return get(key) instanceof Boolean value ? value : fallback;
    }

    public String method_68564(String key, String fallback) {
        return get(key) instanceof String value ? value : fallback;
    }

    public class_2499 method_68569(String key) {
        return get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        forEach((key, value) -> copy.put(key, value instanceof class_2520 tag ? tag.method_10707() : value));
        return copy;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }
}
