// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_3222 connection;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void connect(class_3222 player) {
        connection = player;
        player.client = this;
        field_1724 = new class_746(player.method_5667(), player.method_5476().getString());
    }

    public void disconnect() {
        connection.client = null;
        connection = null;
        field_1724 = null;
        method_1507(null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().accept(null, this);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 480, 270);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().accept(this);
    }

    /**
     * Runs the task at once on the calling thread; Minecraft hands tasks from other threads to its
     * own thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
