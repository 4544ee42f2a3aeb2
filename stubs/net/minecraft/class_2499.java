// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;
import java.util.Optional;

public final class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public Optional<class_2487> method_10602(int index) {
        // A negative index throws here, where Minecraft's NbtList gives an empty result.
        return index < size() && get(index) instanceof class_2487 compound ? Optional.of(compound) : Optional.empty();
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        forEach(tag -> copy.add(tag.method_10707()));
        return copy;
    }
}
