// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import org.slf4j.LoggerFactory;

public class class_2168 {
    public final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * Ignores broadcastToOps, which Minecraft uses to relay the message to other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 message = feedback.get();
        if (player != null) {
            player.method_7353(message, false);
        }
        LoggerFactory.getLogger("server").info(message.getString());
    }

    public class_12087.Permissions method_75037() {
        int level = player == null ? 4 : player.permissionLevel;
        return permission -> permission instanceof class_12087.class_12089 required && level >= required.level().level;
    }
}
