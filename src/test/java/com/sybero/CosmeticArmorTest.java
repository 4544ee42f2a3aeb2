/*
 * Exercises the cosmetic armour mod end to end against a simulated game. Entry points are booted
 * once for the class, while each test starts a new server on one shared world folder and joins
 * players with or without a client. Tests drive the mod through commands, screen handler clicks,
 * payloads, ticks, deaths and renders. They then check the cosmetic inventory, the client-side
 * STATES map, the saved .sybero files and chat messages. The world folder and static mod state
 * outlive each test, so every player gets a random UUID and keepThroughDeath is set back after
 * use. Different configs are checked in child JVMs, because booting reads the config only once per
 * process.
 */
package com.sybero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sybero.client.CosmeticArmorClient;
import com.sybero.client.CosmeticScreen;
import com.sybero.mixin.PlayerRenderMixin;

import example.SinglePlayer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class CosmeticArmorTest {
    @TempDir
    static Path game;
    MinecraftServer server;
    /**
     * Set only by a join with a client, and then to that player's new client; a later join without
     * a client leaves it unchanged.
     */
    class_310 client;

    /**
     * Runs the mod's entry points once for the whole class, which also writes the missing config
     * that the first test reads.
     */
    @BeforeAll
    static void boot() throws Exception {
        SinglePlayer.boot(game);
    }

    @BeforeEach
    void start() {
        // A new server per test, always on the same world folder.
        server = new MinecraftServer(game.resolve("world"));
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * The player is named after the first 8 characters of its UUID. The assignment inside the
     * ternary makes client refer to this player's new client.
     */
    class_3222 join(UUID uuid, int permissionLevel, boolean withClient) {
        class_3222 player = new class_3222(server, uuid, uuid.toString().substring(0, 8), permissionLevel);
        server.join(player, withClient ? client = new class_310() : null);
        return player;
    }

    class_3222 join(boolean withClient) {
        // Level 2 passes the requirement of /clearcosarmor, while level 0 fails it, as the clear
        // test shows.
        return join(UUID.randomUUID(), 2, withClient);
    }

    static CosmeticInventory cosmetic(class_3222 player) {
        return CosmeticManager.INSTANCE.inventory(player.method_5667());
    }

    static class_1799 item(String id) {
        return new class_1799(id, 1);
    }

    static Path saved(UUID uuid) {
        return game.resolve("world/playerdata/" + uuid + ".sybero");
    }

    @Test
    void loadWritesTheMissingConfigWithBothFlagsOffAndRegistersCommands() throws Exception {
        // Compared as parsed JSON, so spacing and key order in the written file don't matter.
        assertEquals(JsonParser.parseString("{\"keepThroughDeath\": false, \"disableCosHat\": false}"),
                JsonParser.parseString(Files.readString(game.resolve("config/cosmeticarmorreworked.json"))));
        // A result of 1 shows /coshat is registered while disableCosHat is off.
        assertEquals(1, server.runCommand(join(false), "/coshat"));
    }

    @Test
    void syberoOpensTheCosmeticSlotsAboveTheInventory() throws Exception {
        class_3222 player = join(false);
        player.method_31548().method_5447(9, item("dirt"));
        server.runCommand(player, "/sybero");
        CosmeticScreenHandler handler = (CosmeticScreenHandler) player.field_7512;
        assertEquals(cosmetic(player), handler.cosmetic());
        // Handler slot 4 shows inventory slot 9, because the first four handler slots are the
        // cosmetic ones.
        assertEquals("dirt", handler.method_7611(4).method_7677().id);
    }

    @Test
    void shiftClickMovesBetweenRowsInventoryAndHotbar() throws Exception {
        class_3222 player = join(false);
        class_1661 inventory = player.method_31548();
        server.runCommand(player, "/sybero");
        class_1703 handler = player.field_7512;
        // Handler slot 0 refuses boots, so a cosmetic slot accepts only its own armour type.
        assertFalse(handler.method_7611(0).method_7680(item("iron_boots")));
        inventory.method_5447(0, item("iron_helmet"));
        // Handler slot 31 is hotbar slot 0 (4 cosmetic plus 27 main slots come first), and
        // shift-clicking it puts the helmet into cosmetic index 3.
        handler.method_7601(player, 31);
        assertEquals("iron_helmet", cosmetic(player).method_5438(3).id);
        inventory.method_5447(9, item("gold_helmet"));
        // Cosmetic index 3 is already full, and the gold helmet from main slot 9 (handler slot 4)
        // goes to inventory slot 0.
        handler.method_7601(player, 4);
        assertEquals("gold_helmet", inventory.method_5438(0).id);
        // Handler slot 0 shows cosmetic index 3, and shift-clicking it returns the iron helmet to
        // inventory slot 8.
        handler.method_7601(player, 0);
        assertEquals("iron_helmet", inventory.method_5438(8).id);
        assertTrue(cosmetic(player).method_5438(3).method_7960());
    }

    @Test
    void clearEmptiesTheSlotsOfTheCallerOrEveryTargetForPermittedPlayersOnly() throws Exception {
        class_3222 admin = join(false);
        class_3222 other = join(UUID.randomUUID(), 0, false);
        // Level 0 fails the command's requirement, which the dispatcher reports as a syntax error.
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(other, "/clearcosarmor"));
        cosmetic(admin).method_5447(0, new class_1799("dirt", 3));
        // The result counts items, not stacks: one stack of 3 dirt gives 3.
        assertEquals(3, server.runCommand(admin, "/clearcosarmor"));
        assertTrue(cosmetic(admin).method_5438(0).method_7960());
        cosmetic(admin).method_5447(1, item("iron_leggings"));
        cosmetic(other).method_5447(1, item("iron_leggings"));
        // With @a the result totals both players' single leggings, giving 2, and the message
        // counts players instead of naming one.
        assertEquals(2, server.runCommand(admin, "/clearcosarmor @a"));
        assertEquals(List.of("Cleared 3 cosmetic armor items from " + admin.method_5476().getString(), "Cleared 2 cosmetic armor items from 2 players"),
                admin.messages.stream().map(class_2561::getString).toList());
    }

    @Test
    void coshatSwapsTheHandWithTheHeadSlotWithoutTheEquippableCheck() throws Exception {
        class_3222 player = join(false);
        // Dirt is no helmet, so the swap skips the equippable check that the screen slots keep.
        player.method_6122(class_1268.field_5808, item("dirt"));
        cosmetic(player).method_5447(3, item("iron_helmet"));
        server.runCommand(player, "/coshat");
        assertEquals("iron_helmet", player.method_6047().id);
        assertEquals("dirt", cosmetic(player).method_5438(3).id);
    }

    @Test
    void toggleHidesASlotAndOnlyRealChangesAreBroadcast() {
        class_3222 player = join(true);
        // Hiding slot 1 sets bit 1 of the mask, which gives 2.
        CosmeticArmorClient.toggle(player.method_5667(), 1);
        assertEquals(2, cosmetic(player).hiddenMask());
        // Emptied so that any broadcast from the next two sends would show up as a new entry.
        CosmeticArmorClient.STATES.clear();
        // Slot 1 is already hidden, so this changes nothing and must not be broadcast.
        ClientPlayNetworking.send(new CosmeticPackets.Toggle(1, true));
        CosmeticPackets.Toggle outOfRange = new CosmeticPackets.Toggle(-1, true);
        // The codec carries -1 as 255, so the server receives an out-of-range slot and must leave
        // the mask as it is.
        assertEquals(255, ((CosmeticPackets.Toggle) PayloadTypeRegistry.playC2S().transfer(outOfRange)).slot());
        ClientPlayNetworking.send(outOfRange);
        assertEquals(2, cosmetic(player).hiddenMask());
        assertTrue(CosmeticArmorClient.STATES.isEmpty());
    }

    @Test
    void joinSharesStatesBothWaysAndLaterChangesAreBroadcast() {
        class_3222 other = join(false);
        cosmetic(other).method_5447(3, item("gold_helmet"));
        class_3222 player = join(true);
        // The state of a player already in the game reaches the joining client, and index 3
        // carries the helmet.
        assertEquals("gold_helmet", CosmeticArmorClient.STATES.get(other.method_5667()).items()[3].id);
        // The joiner's own state reaches its client as well.
        assertTrue(CosmeticArmorClient.STATES.containsKey(player.method_5667()));
        cosmetic(other).setHidden(0, true);
        // Hiding slot 0 on the server sets bit 0, and the change reaches the client as mask 1.
        assertEquals(1, CosmeticArmorClient.STATES.get(other.method_5667()).hiddenMask());
    }

    @Test
    void slotsHiddenEmptySlotsExtraItemsSizeAndHiddenSurviveLeaveAndJoin() throws Exception {
        UUID uuid = UUID.randomUUID();
        Files.createDirectories(saved(uuid).getParent());
        // The file written before the join holds an extra slot 5, a Size of 7 and a non-boolean
        // Hidden, and all of these must be kept as found.
        Files.writeString(saved(uuid), "{\"Items\":[{\"id\":\"stick\",\"count\":1,\"Slot\":5}],\"Size\":7,\"Hidden\":\"legacy\"}");
        class_3222 player = join(uuid, 0, false);
        cosmetic(player).method_5447(2, item("iron_chestplate"));
        cosmetic(player).setHidden(0, true);
        server.leave(player);
        // The hidden empty slot 0 is saved as an entry with only Slot and isSkinArmor, so its
        // hidden flag survives. The stick, Size and Hidden are written back unchanged.
        assertEquals("{\"Items\":[{\"Slot\":0,\"isSkinArmor\":true},{\"id\":\"iron_chestplate\",\"count\":1,\"Slot\":2},"
                + "{\"id\":\"stick\",\"count\":1,\"Slot\":5}],\"Size\":7,\"Hidden\":\"legacy\"}", Files.readString(saved(uuid)));
        // Rejoining with the same UUID reloads the inventory that cosmetic() looks up by UUID, so
        // the old player object still reaches it.
        join(uuid, 0, false);
        assertEquals("iron_chestplate", cosmetic(player).method_5438(2).id);
        assertTrue(cosmetic(player).isHidden(0));
    }

    @Test
    void unparsableStacksLoadEmptyAndUnreadableFilesAreNotOverwritten() throws Exception {
        UUID partial = UUID.randomUUID();
        UUID broken = UUID.randomUUID();
        Files.createDirectories(saved(partial).getParent());
        // Slot 1 has no id and can't be parsed; it loads empty, and slot 2 still loads.
        Files.writeString(saved(partial), "{\"Items\":[{\"count\":1,\"Slot\":1},{\"id\":\"stick\",\"count\":1,\"Slot\":2}]}");
        // Truncated JSON makes the whole file unreadable.
        Files.writeString(saved(broken), "{\"Items\":[");
        class_3222 player = join(partial, 0, false);
        assertTrue(cosmetic(player).method_5438(1).method_7960());
        assertEquals("stick", cosmetic(player).method_5438(2).id);
        class_3222 unlucky = join(broken, 0, false);
        cosmetic(unlucky).method_5447(0, item("dirt"));
        server.leave(unlucky);
        // Leaving must not replace the unreadable file, even though the player now holds dirt.
        assertEquals("{\"Items\":[", Files.readString(saved(broken)));
    }

    @Test
    void autosaveWritesAfter6000TicksAndNotBefore() {
        class_3222 player = join(false);
        cosmetic(player).method_5447(0, item("dirt"));
        // Runs ticks 1 to 5999; the file must appear only on tick 6000.
        for (int tick = 1; tick < 6000; tick++) {
            server.tick();
        }
        assertFalse(Files.exists(saved(player.method_5667())));
        server.tick();
        assertTrue(Files.exists(saved(player.method_5667())));
    }

    @Test
    void deathDropsCosmeticItemsAboveTheFeetUnlessKeepThroughDeathOrKeepInventory() {
        class_3222 player = join(false);
        // Drops are expected 0.3 above this height, which gives 64.3.
        player.y = 64;
        cosmetic(player).method_5447(1, item("iron_leggings"));
        CosmeticArmorMod.keepThroughDeath = true;
        // With keepThroughDeath on, this death with a null source drops nothing.
        player.method_6078(null);
        CosmeticArmorMod.keepThroughDeath = false;
        // Game rule field_19389 set to true also keeps the items, and the entity list is checked
        // only after both deaths.
        player.method_51469().method_64395().values.put(class_1928.field_19389, true);
        player.method_6078(null);
        assertTrue(player.method_51469().entities.isEmpty());
        player.method_51469().method_64395().values.clear();
        // With both off, the leggings drop once and leave the slot empty.
        player.method_6078(null);
        class_1542 drop = player.method_51469().entities.get(0);
        assertEquals("1 iron_leggings at 64.3", drop.stack() + " at " + drop.y());
        assertTrue(cosmetic(player).method_5438(1).method_7960());
    }

    @Test
    void theUnboundKeyAndTheInventoryScreensCButtonOpenTheCosmeticScreen() {
        join(true);
        class_304 key = KeyBindingHelper.KEYS.get(0);
        // Code -1 means the key starts unbound.
        assertEquals("cos.key.opencosarmorinventory -1", key.translationKey + " " + key.code);
        // One pending press is handled on the next client tick and opens the cosmetic screen.
        key.timesPressed = 1;
        client.tick();
        assertInstanceOf(CosmeticScreen.class, client.field_1755);
        client.method_1507(new class_490(client.field_1724));
        class_4185 button = Screens.getButtons(client.field_1755).get(0);
        // The inventory screen's first button is labelled C and sits at x 303.
        assertEquals("C at 303", button.method_25369().getString() + " at " + button.x);
        button.method_25306();
        assertInstanceOf(CosmeticScreen.class, client.field_1755);
    }

    @Test
    void screenTogglesSlotsAndTheViewAndNamesAnEmptySlot() throws Exception {
        class_3222 player = join(true);
        server.runCommand(player, "/sybero");
        List<class_4185> buttons = Screens.getButtons(client.field_1755);
        // Four slot buttons come before the view button, and button 0 belongs to cosmetic index 3,
        // as the hide below shows.
        assertEquals(List.of("✓", "✓", "✓", "✓", "View On"), buttons.stream().map(button -> button.method_25369().getString()).toList());
        buttons.get(0).method_25306();
        buttons.get(4).method_25306();
        assertEquals("×", buttons.get(0).method_25369().getString());
        assertTrue(cosmetic(player).isHidden(3));
        assertEquals("View Off", buttons.get(4).method_25369().getString());
        class_332 context = new class_332(480, 270);
        // Draws the screen into a 480 by 270 context with the mouse at 210, 85, and the next
        // assert reads the blue channel of one pixel.
        client.field_1755.method_25394(context, 210, 85, 0);
        assertTrue((context.image.getRGB(540, 160) & 0xff) < 0x40);
    }

    static class_10055 render(class_11890 player) throws Exception {
        class_10055 state = new class_10055();
        new class_1007().method_62604(player, state, 0);
        // Mixin's part: the client mixin that the mod's config lists runs at the method's tail.
        assertTrue(new String(SinglePlayer.class.getResourceAsStream("/cosmeticarmorreworked.mixins.json").readAllBytes()).contains("\"client\": [\"PlayerRenderMixin\"]"));
        for (Method method : PlayerRenderMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            assertEquals("method_62604(Lnet/minecraft/class_11890;Lnet/minecraft/class_10055;F)V TAIL", inject.method()[0] + " " + inject.at()[0].value());
            method.setAccessible(true);
            // Gets a fresh CallbackInfo and the same float 0 that the render call above receives.
            method.invoke(new PlayerRenderMixin() { }, player, state, 0f, new CallbackInfo("method_62604", false));
        }
        return state;
    }

    @Test
    void renderDrawsVisibleCosmeticsInPlaceOfTheWornArmour() throws Exception {
        class_3222 player = join(true);
        class_746 self = client.field_1724;
        self.equipment.put(class_1304.field_6169, item("iron_helmet"));
        self.equipment.put(class_1304.field_6174, item("iron_chestplate"));
        self.equipment.put(class_1304.field_6166, item("iron_boots"));
        cosmetic(player).method_5447(3, item("gold_helmet"));
        cosmetic(player).method_5447(0, item("gold_boots"));
        cosmetic(player).setHidden(0, true);
        class_10055 state = render(self);
        // The visible cosmetic helmet replaces the worn iron helmet, and the empty cosmetic chest
        // slot leaves the worn chestplate. The hidden cosmetic slot 0 shows as air over the worn
        // boots.
        assertEquals("1 gold_helmet, 1 iron_chestplate, 0 air", state.field_55309 + ", " + state.field_53418 + ", " + state.field_53420);
        CosmeticArmorClient.displayEnabled = false;
        // With the display turned off, the worn helmet renders.
        assertEquals("iron_helmet", render(self).field_55309.id);
        server.leave(player);
        // Leaving turns the display back on and clears the client states.
        assertTrue(CosmeticArmorClient.displayEnabled && CosmeticArmorClient.STATES.isEmpty());
        // With no state left for the player, the worn armour renders again.
        assertEquals("iron_helmet", render(self).field_55309.id);
    }

    /**
     * Runs SinglePlayer in a child JVM with this classpath and dir as working directory, so boot
     * and its single config read happen afresh; the config is written first only when not null.
     * Closing stdin ends the command loop. All output is read before waitFor so a full pipe can't
     * stall the child, and exit code 0 is required.
     */
    static String start(Path dir, String config, String commands) throws Exception {
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/cosmeticarmorreworked.json"), config);
        }
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), SinglePlayer.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write(commands.getBytes());
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    void theStartRunsTypedCommandsAndReadsTheConfigOnce(@TempDir Path dir, @TempDir Path off, @TempDir Path malformed) throws Exception {
        // The start puts an iron helmet in Player's hand, so /coshat moves it to the head slot and
        // /clearcosarmor then clears 1 item. Nobody matches no player.
        String output = start(dir, null, "/sybero\n/coshat\n/clearcosarmor\n/clearcosarmor Nobody\n");
        assertTrue(output.contains("Cleared 1 cosmetic armor items from Player\n> /clearcosarmor Nobody\nNo player was found"), output);
        assertTrue(Files.exists(dir.resolve("screen.png")) && Files.exists(dir.resolve("config/cosmeticarmorreworked.json")));
        // One saved file for the single player, written when it leaves.
        assertEquals(1, Files.list(dir.resolve("world/playerdata")).count());
        // With disableCosHat on, /coshat is never registered.
        assertTrue(start(off, "{\"disableCosHat\": true}", "/coshat\n").contains("Unknown or incomplete command"));
        output = start(malformed, "{\"disableCosHat\": true,", "/coshat\n");
        // A malformed config is reported and /coshat stays registered, so disableCosHat falls back
        // to off.
        assertTrue(output.contains("Failed to read cosmetic armor config") && !output.contains("Unknown"), output);
    }
}
