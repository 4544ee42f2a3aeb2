// Stand-in for Brigadier's literal and argument builders.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    public final String name;
    public final Object type;
    public Command<S> command;
    public Predicate<S> requirement = source -> true;
    public ArgumentBuilder<S> child;

    public ArgumentBuilder(String name, Object type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Only the last child is kept here, unlike Brigadier, which adds each child to the node.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        this.child = child;
        return this;
    }
}
