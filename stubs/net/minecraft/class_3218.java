// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 {
    private final class_1928 rules = new class_1928();
    public final List<class_1542> entities = new ArrayList<>();

    public class_1928 method_64395() {
        return rules;
    }

    /**
     * This stub always returns true, while Minecraft's spawn can be refused.
     */
    public boolean method_8649(class_1542 entity) {
        return entities.add(entity);
    }
}
