/*
 * Container screen for the cosmetic slots. init adds a hide toggle under each of four slot boxes
 * and a button that flips the client-wide view switch. The background paints the panel with flat
 * fills, and render adds a tooltip naming each empty cosmetic slot. Each toggle button relabels
 * itself after calling CosmeticArmorClient, so its label follows the cached state.
 */
package com.sybero.client;

import com.sybero.CosmeticScreenHandler;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public final class CosmeticScreen extends class_465<CosmeticScreenHandler> {
	/**
	 * Column i toggles slot SLOTS[i]. The leftmost column, lettered from NAMES[0], therefore uses
	 * slot index 3, the same index the render mixin passes to visibleStack.
	 */
	private static final int[] SLOTS = {3, 2, 1, 0};
	private static final String[] NAMES = {"head", "chest", "legs", "feet"};

	public CosmeticScreen(CosmeticScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		// The panel is 176 by 166. The four offsets after it are the positions where the
		// foreground draws the title and the inventory label.
		this.field_2792 = 176;
		this.field_2779 = 166;
		this.field_25267 = 8;
		this.field_25268 = 6;
		this.field_25269 = 8;
		this.field_25270 = 72;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Without a player there is no UUID to key the toggles by, so only the base widgets are
		// added.
		if (this.field_22787 == null || this.field_22787.field_1724 == null) {
			return;
		}
		UUID uuid = this.field_22787.field_1724.method_5667();
		for (int i = 0; i < SLOTS.length; i++) {
			int slot = SLOTS[i];
			this.method_37063(class_4185.method_46430(toggleLabel(uuid, slot), button -> {
				CosmeticArmorClient.toggle(uuid, slot);
				button.method_25355(toggleLabel(uuid, slot));
			}).method_46434(this.field_2776 + 52 + i * 18, this.field_2800 + 47, 16, 16).method_46431());
		}
		this.method_37063(class_4185.method_46430(displayLabel(), button -> {
			CosmeticArmorClient.displayEnabled = !CosmeticArmorClient.displayEnabled;
			button.method_25355(displayLabel());
		}).method_46434(this.field_2776 + 7, this.field_2800 + 27, 40, 20).method_46431());
	}

	private static class_2561 toggleLabel(UUID player, int slot) {
		return class_2561.method_43470(CosmeticArmorClient.isHidden(player, slot) ? "×" : "✓");
	}

	private static class_2561 displayLabel() {
		return class_2561.method_43470(CosmeticArmorClient.displayEnabled ? "View On" : "View Off");
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		this.method_2380(context, mouseX, mouseY);
		for (int i = 0; i < NAMES.length; i++) {
			int left = this.field_2776 + 52 + i * 18;
			// Handler slot i lines up with column i. The hit area is the 16 by 16 inside of its
			// box, for example x 52 to 67 when i is 0, and the name shows only while that slot is
			// empty.
			if (this.field_2797.method_7611(i).method_7677().method_7960() && mouseX >= left && mouseX < left + 16 && mouseY >= this.field_2800 + 27 && mouseY < this.field_2800 + 43) {
				context.method_51438(this.field_22793, class_2561.method_43471("cos.gui.slot." + NAMES[i]), mouseX, mouseY);
			}
		}
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xff2d2d2d);
		context.method_25294(this.field_2776 + 3, this.field_2800 + 3, this.field_2776 + this.field_2792 - 3, this.field_2800 + this.field_2779 - 3, 0xffc6c6c6);
		for (int i = 0; i < 4; i++) {
			drawSlotBox(context, this.field_2776 + 51 + i * 18, this.field_2800 + 26);
		}
		// Three rows of nine start at y 83. The hotbar follows at 141, leaving a 4 pixel gap after
		// the third row ends at 137.
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 9; x++) {
				drawSlotBox(context, this.field_2776 + 7 + x * 18, this.field_2800 + 83 + y * 18);
			}
		}
		for (int x = 0; x < 9; x++) {
			drawSlotBox(context, this.field_2776 + 7 + x * 18, this.field_2800 + 141);
		}
	}

	/**
	 * Draws an 18 pixel dark square, then a lighter 16 pixel inside that leaves a 1 pixel border.
	 */
	private static void drawSlotBox(class_332 context, int left, int top) {
		context.method_25294(left, top, left + 18, top + 18, 0xff555555);
		context.method_25294(left + 1, top + 1, left + 17, top + 17, 0xff8b8b8b);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0xff404040, false);
		context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0xff404040, false);
		// Foreground coordinates are relative to the panel. Each letter sits at 57 + i*18, 6
		// pixels into its slot box at 51 + i*18.
		context.method_51439(this.field_22793, class_2561.method_43470("Visuals"), 8, 17, 0xff404040, false);
		for (int i = 0; i < NAMES.length; i++) {
			context.method_51439(this.field_22793, class_2561.method_43470(NAMES[i].substring(0, 1).toUpperCase()), 57 + i * 18, 17, 0xff404040, false);
		}
	}
}
