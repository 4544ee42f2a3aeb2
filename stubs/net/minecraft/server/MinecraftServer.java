// Stand-in for Minecraft's server; its tick also syncs open screens to the client.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_465;
import net.minecraft.class_5218;
import net.minecraft.class_5455;

/**
 * Runs without threads or networking: tick fires END_SERVER_TICK, then copies each slot's stack
 * into a joined client's open screen whose sync id matches, where Minecraft sends packets; execute
 * runs each task at once on the caller, unlike Minecraft's queuing for the server thread; commands
 * register with null registry access and environment.
 */
public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final Path worldDir;
    private final class_3324 players = new class_3324();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, null);
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().accept(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(this);
        List.copyOf(players.method_14571()).forEach(this::leave);
    }

    public void join(class_3222 player, class_310 client) {
        if (client != null) {
            client.connect(player);
        }
        players.method_14571().add(player);
        ServerPlayerEvents.JOIN.invoker().accept(player);
    }

    public void leave(class_3222 player) {
        ServerPlayerEvents.LEAVE.invoker().accept(player);
        players.method_14571().remove(player);
        if (player.client != null) {
            player.client.disconnect();
        }
    }

    public int runCommand(class_3222 player, String line) throws CommandSyntaxException {
        return commands.execute(line.startsWith("/") ? line.substring(1) : line, new class_2168(this, player));
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().accept(this);
        for (class_3222 player : players.method_14571()) {
            if (player.client != null && player.client.field_1755 instanceof class_465<?> screen
                    && screen.method_17577().field_7763 == player.field_7512.field_7763) {
                for (int i = 0; i < player.field_7512.field_7761.size(); i++) {
                    screen.method_17577().method_7611(i).method_53512(player.field_7512.method_7611(i).method_7677().method_7972());
                }
            }
        }
    }

    public class_3324 method_3760() {
        return players;
    }

    public class_5455 method_30611() {
        return new class_5455();
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.folder());
    }

    public void execute(Runnable task) {
        task.run();
    }
}
