/*
 * Once the player render state has been filled in, swaps its four stacks for whatever
 * CosmeticArmorClient.visibleStack picks, passing slot indices 0 to 3.
 */
package com.sybero.mixin;

import com.sybero.client.CosmeticArmorClient;

import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerRenderMixin {
	/**
	 * Injecting at TAIL runs after the target method has written these fields, so that method does
	 * not overwrite the replacements.
	 */
	@Inject(method = "method_62604(Lnet/minecraft/class_11890;Lnet/minecraft/class_10055;F)V", at = @At("TAIL"))
	private void sybero$apply(class_11890 player, class_10055 state, float tickDelta, CallbackInfo ci) {
		state.field_53420 = CosmeticArmorClient.visibleStack(player.method_5667(), 0, state.field_53420);
		state.field_53419 = CosmeticArmorClient.visibleStack(player.method_5667(), 1, state.field_53419);
		state.field_53418 = CosmeticArmorClient.visibleStack(player.method_5667(), 2, state.field_53418);
		state.field_55309 = CosmeticArmorClient.visibleStack(player.method_5667(), 3, state.field_55309);
	}
}
