// Stand-in for Minecraft's RegistryByteBuf: a Netty buffer with the game's writers and readers.
package net.minecraft;

import io.netty.buffer.DuplicatedByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Strings carry a four-byte int length here, where Minecraft writes a VarInt length and enforces a
 * maximum.
 */
@SuppressWarnings("deprecation")
public class class_9129 extends DuplicatedByteBuf {
    public class_9129() {
        super(Unpooled.buffer());
    }

    public void method_52997(int value) {
        writeByte(value);
    }

    public void method_52964(boolean value) {
        writeBoolean(value);
    }

    public void method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public void method_10814(String text) {
        byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
        writeInt(encoded.length).writeBytes(encoded);
    }

    public String method_19772() {
        return readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
    }
}
