// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    public static final Event<Consumer<class_3222>> JOIN = Event.of1();
    public static final Event<Consumer<class_3222>> LEAVE = Event.of1();
}
