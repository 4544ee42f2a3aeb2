// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> literals = new HashMap<>();

    public void register(ArgumentBuilder<S> command) {
        literals.put(command.name, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +", 2);
        // Only the first word picks a literal, and the rest becomes one raw string argument,
        // unlike Brigadier, which parses each argument by its type.
        ArgumentBuilder<S> node = literals.get(words[0]);
        if (node == null || !node.requirement.test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        Map<String, Object> arguments = new HashMap<>();
        if (words.length > 1) {
            if (node.child == null) {
                throw new CommandSyntaxException("Incorrect argument for command: " + words[1]);
            }
            node = node.child;
            arguments.put(node.name, words[1]);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
