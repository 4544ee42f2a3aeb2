// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    /**
     * The second listener argument is an untyped Object here, not Fabric's AfterDeath interface.
     */
    public static final Event<BiConsumer<class_1309, Object>> AFTER_DEATH = Event.of2();
}
