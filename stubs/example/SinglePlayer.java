// The example start: plays the game's part in a single-player game that runs typed commands.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

public final class SinglePlayer {
    /**
     * Calls the entry points that fabric.mod.json names, main first; once a process, as the game does.
     */
    public static void boot(Path gameDir) throws Exception {
        FabricLoader.getInstance().gameDir = gameDir;
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                SinglePlayer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    /**
     * Fabric also accepts entry objects with a language adapter and Class::member references, but
     * this accepts only plain class names with public no-argument constructors.
     */
    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("").toAbsolutePath();
        boot(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        class_3222 player = new class_3222(server, UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player", 2);
        player.method_6122(class_1268.field_5808, new class_1799("iron_helmet", 1));
        player.method_31548().method_5447(9, new class_1799("iron_chestplate", 1));
        player.method_31548().method_5447(10, new class_1799("dirt", 64));
        class_310 client = new class_310();
        server.join(player, client);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            try {
                server.runCommand(player, line);
            } catch (CommandSyntaxException error) {
                System.out.println(error.getMessage());
            }
            player.messages.forEach(message -> System.out.println(message.getString()));
            player.messages.clear();
            server.tick();
            client.tick();
            if (client.field_1755 != null) {
                class_332 context = new class_332(480, 270);
                client.field_1755.method_25394(context, -1, -1, 0);
                ImageIO.write(context.image, "png", gameDir.resolve("screen.png").toFile());
            }
        }
        server.leave(player);
        server.stop();
    }
}
