// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    /**
     * A second handler replaces the first here; Fabric API keeps the first and returns false.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> handler) {
        PayloadTypeRegistry.playC2S().receivers.put(id, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        PayloadTypeRegistry.playS2C().send(payload, player.client == null ? null : new ClientPlayNetworking.Context(player.client));
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
