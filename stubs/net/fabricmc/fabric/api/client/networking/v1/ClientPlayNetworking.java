// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    /**
     * A second handler replaces the first here; Fabric API keeps the first and returns false.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> handler) {
        PayloadTypeRegistry.playS2C().receivers.put(id, handler);
    }

    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().connection;
        if (player == null) {
            throw new IllegalStateException("Cannot send " + payload.method_56479() + " while not in game");
        }
        PayloadTypeRegistry.playC2S().send(payload, new ServerPlayNetworking.Context(player.server, player));
    }

    public record Context(class_310 client) {
    }
}
