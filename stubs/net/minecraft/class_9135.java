// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 =
            class_9139.method_56438((value, buffer) -> buffer.method_52964(value), class_9129::readBoolean);
}
