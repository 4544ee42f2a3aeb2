// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<C> {
    private static final PayloadTypeRegistry<ServerPlayNetworking.Context> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<ClientPlayNetworking.Context> S2C = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();
    public final Map<class_8710.class_9154<?>, BiConsumer<?, C>> receivers = new HashMap<>();

    public static PayloadTypeRegistry<ServerPlayNetworking.Context> playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry<ClientPlayNetworking.Context> playS2C() {
        return S2C;
    }

    /**
     * A repeated id replaces the earlier codec here, while Fabric API throws on a second
     * registration.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        codecs.put(id, codec);
    }

    /**
     * Encodes the payload with its codec and decodes what the other side reads.
     */
    @SuppressWarnings("unchecked")
    public class_8710 transfer(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered payload " + payload.method_56479());
        }
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        return codec.decode(buffer);
    }

    @SuppressWarnings("unchecked")
    public void send(class_8710 payload, C context) {
        class_8710 received = transfer(payload);
        BiConsumer<class_8710, C> receiver = (BiConsumer<class_8710, C>) receivers.get(received.method_56479());
        if (context != null && receiver != null) {
            receiver.accept(received, context);
        }
    }
}
