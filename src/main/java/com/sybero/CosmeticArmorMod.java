/*
 * Sets up a server-side cosmetic armor feature. It reads two flags from a JSON config, registers a
 * menu type, three network payloads and their receivers, and forwards the server's lifecycle,
 * tick, join, leave and death events to the shared CosmeticManager. Client requests to open the
 * menu or to toggle a slot are queued onto the server before they touch any state. Commands open
 * the menu and empty the cosmetic slots of chosen players. Unless the config disables it, one more
 * command swaps the held stack with cosmetic slot 3.
 */
package com.sybero;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9135;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CosmeticArmorMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("cosmeticarmorreworked");
    public static class_3917<CosmeticScreenHandler> SCREEN_HANDLER;

    /**
     * Both flags are set once by readConfig at startup and stay false when the key or the whole
     * file is missing.
     */
    public static boolean keepThroughDeath;
    public static boolean disableCosHat;

    @Override
    public void onInitialize() {
        // Runs first so that disableCosHat is already set when the command callback registered
        // below builds the command tree.
        readConfig();
        // The client-side constructor gets the Boolean opening data, decoded with the given packet
        // codec. On the server the handler is built by CosmeticMenuFactory instead.
        SCREEN_HANDLER = class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("cosmeticarmorreworked", "inventory"),
                new ExtendedScreenHandlerType<>(
                        (syncId, playerInventory, openingData) ->
                                new CosmeticScreenHandler(syncId, playerInventory, openingData),
                        class_9135.field_48547
                )
        );

        // Payload types are registered before the receivers below. Open and Toggle go from client
        // to server, and Sync goes from server to client.
        PayloadTypeRegistry.playC2S().register(CosmeticPackets.Open.ID, CosmeticPackets.Open.CODEC);
        PayloadTypeRegistry.playC2S().register(CosmeticPackets.Toggle.ID, CosmeticPackets.Toggle.CODEC);
        PayloadTypeRegistry.playS2C().register(CosmeticPackets.Sync.ID, CosmeticPackets.Sync.CODEC);

        // The work is queued with execute, so opening the menu runs among the server's own tasks.
        // The Open payload carries nothing to read.
        ServerPlayNetworking.registerGlobalReceiver(CosmeticPackets.Open.ID,
                (ignored, context) -> context.server().execute(() -> open(context.player())));
        // The slot value is range-checked by CosmeticManager.setHidden, which ignores anything
        // outside 0 to 3.
        ServerPlayNetworking.registerGlobalReceiver(CosmeticPackets.Toggle.ID,
                (message, context) -> context.server().execute(() ->
                        CosmeticManager.INSTANCE.setHidden(context.player(), message.slot(), message.hidden())));

        ServerLifecycleEvents.SERVER_STARTED.register(CosmeticManager.INSTANCE::start);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> CosmeticManager.INSTANCE.stop());
        ServerTickEvents.END_SERVER_TICK.register(server -> CosmeticManager.INSTANCE.tick());
        ServerPlayerEvents.JOIN.register(CosmeticManager.INSTANCE::join);
        ServerPlayerEvents.LEAVE.register(CosmeticManager.INSTANCE::leave);
        // Only server players have cosmetic inventories, so any other entity that dies is ignored.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 playerEntity) {
                CosmeticManager.INSTANCE.dropOnDeath(playerEntity);
            }
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                registerCommands(dispatcher));
    }

    /**
     * Opens the menu over the live stored inventory, loading it from disk first if this player has
     * none in memory.
     */
    public static void open(class_3222 player) {
        player.method_17355(new CosmeticMenuFactory(CosmeticManager.INSTANCE.inventory(player.method_5667())));
    }

    /**
     * A missing key reads as false. A missing file is written out with both flags false, and the
     * flags keep their false defaults. Any error, such as malformed JSON or a non-boolean value,
     * is logged, and the flags keep whatever was set before the failure.
     */
    private static void readConfig() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("cosmeticarmorreworked.json");
        try {
            if (Files.exists(path)) {
                JsonObject root = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                keepThroughDeath = root.has("keepThroughDeath") && root.get("keepThroughDeath").getAsBoolean();
                disableCosHat = root.has("disableCosHat") && root.get("disableCosHat").getAsBoolean();
                return;
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, "{\n  \"keepThroughDeath\": false,\n  \"disableCosHat\": false\n}\n");
        } catch (Exception error) {
            LOGGER.error("Failed to read cosmetic armor config", error);
        }
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // This command has no requires clause, so it has no permission check.
        dispatcher.register(class_2170.method_9247("sybero").executes(context -> {
            open(context.getSource().method_9207());
            return 1;
        }));
        // Built once and shared by the requires check below, which hides the command from any
        // source lacking this permission.
        class_12087.class_12089 permission = new class_12087.class_12089(class_12094.field_63198);
        // Without arguments the caller is the only target. With a targets argument, every matched
        // player is cleared.
        dispatcher.register(class_2170.method_9247("clearcosarmor")
                .requires(source -> source.method_75037().hasPermission(permission))
                .executes(context -> clear(context.getSource(), List.of(context.getSource().method_9207())))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(context -> clear(context.getSource(), class_2186.method_9312(context, "targets")))));
        if (!disableCosHat) {
            // Both stacks are copied before the swap, so the hand and cosmetic slot 3 each get
            // their own stack. Slot 3 is the slot shown in the first row of the menu.
            dispatcher.register(class_2170.method_9247("coshat").executes(context -> {
                class_3222 player = context.getSource().method_9207();
                CosmeticInventory inventory = CosmeticManager.INSTANCE.inventory(player.method_5667());
                class_1799 held = player.method_6047().method_7972();
                class_1799 cosmetic = inventory.method_5438(3).method_7972();
                player.method_6122(class_1268.field_5808, cosmetic);
                inventory.method_5447(3, held);
                return 1;
            }));
        }
    }

    /**
     * Sums the item counts of all four cosmetic slots across the targets, then empties those
     * slots. For example, one target holding stacks of 1 and 2 gives a count of 3. With a single
     * target the message names that player; otherwise it shows how many targets there were.
     */
    private static int clear(class_2168 source, Collection<class_3222> targets) {
        int count = 0;
        for (class_3222 target : targets) {
            CosmeticInventory inventory = CosmeticManager.INSTANCE.inventory(target.method_5667());
            for (int slot = 0; slot < 4; slot++) {
                class_1799 stack = inventory.method_5438(slot);
                count += stack.method_7947();
                inventory.method_5447(slot, class_1799.field_8037);
            }
        }
        // Copied into an effectively final local so that the feedback lambda can capture it.
        int cleared = count;
        source.method_9226(() -> class_2561.method_43469(
                        targets.size() == 1 ? "cos.command.clearcosarmor.success.single" : "cos.command.clearcosarmor.success.multiple",
                        cleared,
                        targets.size() == 1 ? targets.iterator().next().method_5476() : targets.size()),
                true);
        return count;
    }
}
