// Stand-in for Minecraft's ItemStack: an item id and a count; ids ending in _helmet and the like are equippable.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0);
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            class_2487 compound = (class_2487) input;
            String id = compound.method_68564("id", "");
            return new DataResult<>(Optional.of(new class_1799(id, compound.method_68083("count", 1))).filter(stack -> !id.isEmpty()),
                    "No key id in " + compound);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            class_2487 compound = new class_2487();
            compound.method_10582("id", stack.id);
            compound.method_10569("count", stack.count);
            return new DataResult<>(Optional.of((T) compound).filter(tag -> !stack.method_7960()), "Item must not be air");
        }
    };
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56438(
            (stack, buffer) -> {
                buffer.method_10814(stack.id);
                buffer.method_52997(stack.method_7947());
            },
            buffer -> new class_1799(buffer.method_19772(), buffer.readUnsignedByte()));

    public final String id;
    private int count;

    public class_1799(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || id.equals("air");
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public class_1799 method_7972() {
        return new class_1799(id, count);
    }

    /**
     * The amount is not capped at the count, unlike Minecraft's split, which takes at most what
     * the stack holds.
     */
    public class_1799 method_7971(int amount) {
        count -= amount;
        return new class_1799(id, amount);
    }

    /**
     * Equippable ids give 1 and all others 64; Minecraft reads the stack's max-size component.
     */
    public int method_7914() {
        return method_58694(class_9334.field_54196) == null ? 64 : 1;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        for (class_1304 slot : class_1304.values()) {
            if (type == class_9334.field_54196 && id.endsWith(slot.itemSuffix)) {
                return (T) new class_10192(slot);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return method_7947() + " " + id;
    }
}
