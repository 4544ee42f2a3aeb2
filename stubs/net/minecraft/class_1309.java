// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 {
    private final UUID uuid;
    private final String name;
    public double x;
    public double y;
    public double z;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    protected class_1309(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /**
     * Only fires Fabric's after-death event; Minecraft's death handling also drops loot and more.
     */
    public void method_6078(Object damageSource) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().accept(this, damageSource);
    }
}
