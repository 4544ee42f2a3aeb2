/*
 * Defines three payloads: an empty open request, a slot visibility toggle, and a sync of one
 * player's four cosmetic stacks with their hidden mask. Each payload pairs an identifier with a
 * codec that writes and reads its fields in the same order.
 */
package com.sybero;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class CosmeticPackets {
    public record Open() implements class_8710 {
        public static final Open INSTANCE = new Open();
        public static final class_8710.class_9154<Open> ID = new class_8710.class_9154<>(
                class_2960.method_60655("cosmeticarmorreworked", "open"));
        /**
         * Open has no fields, so decoding always yields the single shared instance.
         */
        public static final class_9139<class_9129, Open> CODEC =
                class_9139.method_56431(INSTANCE);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Toggle(int slot, boolean hidden) implements class_8710 {
        public static final class_8710.class_9154<Toggle> ID = new class_8710.class_9154<>(
                class_2960.method_60655("cosmeticarmorreworked", "toggle"));
        public static final class_9139<class_9129, Toggle> CODEC = class_9139.method_56438(
                (value, buffer) -> {
                    // The slot is sent as one byte and read back unsigned, so the server sees a
                    // value from 0 to 255. For example, -1 arrives as 255 and is then rejected by
                    // the 0 to 3 range check.
                    buffer.method_52997(value.slot());
                    buffer.method_52964(value.hidden());
                },
                buffer -> new Toggle(buffer.readUnsignedByte(), buffer.readBoolean())
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Sync(UUID player, class_1799[] items, int hiddenMask) implements class_8710 {
        public static final class_8710.class_9154<Sync> ID = new class_8710.class_9154<>(
                class_2960.method_60655("cosmeticarmorreworked", "sync"));
        public static final class_9139<class_9129, Sync> CODEC = class_9139.method_56438(
                (value, buffer) -> {
                    buffer.method_10797(value.player());
                    // The mask fits in one byte because only bits 0 to 3 are used. The encoder
                    // reads exactly four stacks, so items must have at least four entries.
                    buffer.method_52997(value.hiddenMask());
                    for (int slot = 0; slot < 4; slot++) {
                        class_1799.field_49268.encode(buffer, value.items()[slot]);
                    }
                },
                buffer -> {
                    // Reads in the same order as the encoder: UUID, then mask, then four stacks.
                    UUID player = buffer.method_10790();
                    int hiddenMask = buffer.readUnsignedByte();
                    class_1799[] items = new class_1799[4];
                    for (int slot = 0; slot < 4; slot++) {
                        items[slot] = class_1799.field_49268.decode(buffer);
                    }
                    return new Sync(player, items, hiddenMask);
                }
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    private CosmeticPackets() {
    }
}
