// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    public static <A> Event<Consumer<A>> of1() {
        return new Event<>(listeners -> a -> listeners.forEach(listener -> listener.accept(a)));
    }

    public static <A, B> Event<BiConsumer<A, B>> of2() {
        return new Event<>(listeners -> (a, b) -> listeners.forEach(listener -> listener.accept(a, b)));
    }

    /**
     * There is no overload that takes a phase, so listeners always run in the order they were
     * registered.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
