// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final int permissionLevel;
    public final List<class_2561> messages = new ArrayList<>();
    public class_310 client;
    public class_1703 field_7512;
    private int syncId;

    public class_3222(MinecraftServer server, UUID uuid, String name, int permissionLevel) {
        super(uuid, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return server.world;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    /**
     * Builds the client's screen directly instead of sending a packet, and closes no open handler
     * first.
     */
    public void method_17355(class_3908 factory) {
        // Sync ids only grow here; Minecraft cycles them from 1 to 100.
        field_7512 = factory.createMenu(++syncId, method_31548(), this);
        if (client != null && factory instanceof ExtendedScreenHandlerFactory<?> extended
                && field_7512.type instanceof ExtendedScreenHandlerType<?, ?> type) {
            class_1703 handler = type.createClient(syncId, client.field_1724.method_31548(), extended.getScreenOpeningData(this));
            client.method_1507(class_3929.create(type, handler, client.field_1724.method_31548(), factory.method_5476()));
        }
    }
}
