// Stand-in for Fabric API's ExtendedScreenHandlerType.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<H extends class_1703, D> extends class_3917<H> {
    private final ExtendedFactory<H, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<H, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /**
     * Fabric sends this data to the client in a packet; here it goes through one local buffer
     * instead.
     */
    @SuppressWarnings("unchecked")
    public H createClient(int syncId, class_1661 inventory, Object data) {
        class_9129 buffer = new class_9129();
        codec.encode(buffer, (D) data);
        return factory.create(syncId, inventory, codec.decode(buffer));
    }

    public interface ExtendedFactory<H, D> {
        H create(int syncId, class_1661 inventory, D data);
    }
}
