/*
 * Client side of the cosmetic armor feature. It registers the screen, a key and an inventory
 * button that each send an Open packet, and it keeps the latest Sync payload for each player.
 * Render code asks visibleStack which stack to draw for each slot. toggle updates that cache
 * locally and tells the server, and disconnect resets both the cache and the view switch.
 */
package com.sybero.client;

import com.sybero.CosmeticArmorMod;
import com.sybero.CosmeticPackets;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_490;

public final class CosmeticArmorClient implements ClientModInitializer {
	/**
	 * Keyed by player UUID and only touched on the client thread, since the receiver hands each
	 * payload over through execute.
	 */
	public static final Map<UUID, CosmeticPackets.Sync> STATES = new HashMap<>();
	public static boolean displayEnabled = true;
	private static class_304 openKey;

	@Override
	public void onInitializeClient() {
		class_3929.method_17542(CosmeticArmorMod.SCREEN_HANDLER, CosmeticScreen::new);
		openKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"cos.key.opencosarmorinventory",
			-1,
			class_304.class_11900.field_62559
		));
		// Loops until the key reports no more presses, so several presses within one tick each
		// send an Open packet.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (openKey.method_1436()) open();
		});
		ClientPlayNetworking.registerGlobalReceiver(CosmeticPackets.Sync.ID, (payload, context) ->
			context.client().execute(() -> STATES.put(payload.player(), payload)));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			STATES.clear();
			displayEnabled = true;
		});
		ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
			if (!(screen instanceof class_490)) return;
			// Centers a 176 by 166 panel. With a 480 wide screen, left is 152 and the C button
			// sits at x 303, near the panel's top right.
			int left = (width - 176) / 2;
			int top = (height - 166) / 2;
			Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43470("C"), button -> open())
				.method_46434(left + 151, top + 5, 20, 20)
				.method_46431());
		});
	}

	public static void open() {
		ClientPlayNetworking.send(CosmeticPackets.Open.INSTANCE);
	}

	// A hidden slot renders empty; otherwise a non-empty cosmetic item replaces the worn one.
	public static class_1799 visibleStack(UUID player, int slot, class_1799 original) {
		if (!displayEnabled) return original;
		CosmeticPackets.Sync state = STATES.get(player);
		if (state == null) return original;
		// Bit n of the mask marks slot n as hidden, so for slot 2 the test is mask & 4.
		if ((state.hiddenMask() & (1 << slot)) != 0) return class_1799.field_8037;
		class_1799 cosmetic = state.items()[slot];
		return cosmetic.method_7960() ? original : cosmetic;
	}

	public static boolean isHidden(UUID player, int slot) {
		CosmeticPackets.Sync state = STATES.get(player);
		return state != null && (state.hiddenMask() & (1 << slot)) != 0;
	}

	/**
	 * Updates the cached mask at once, so labels read the new state before the server replies.
	 * With no cached state only the packet is sent, and the slot keeps reading as shown.
	 */
	public static void toggle(UUID player, int slot) {
		boolean hidden = !isHidden(player, slot);
		CosmeticPackets.Sync state = STATES.get(player);
		if (state != null) {
			STATES.put(player, new CosmeticPackets.Sync(player, state.items(),
				hidden ? state.hiddenMask() | (1 << slot) : state.hiddenMask() & ~(1 << slot)));
		}
		ClientPlayNetworking.send(new CosmeticPackets.Toggle(slot, hidden));
	}
}
