// Stand-in for Minecraft's EntityArgumentType for players.
package net.minecraft;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public final class class_2186 {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> online = source.server.method_3760().method_14571();
        // Understands only @s, @a and exact names; Minecraft parses full entity selectors.
        List<class_3222> players = selector.equals("@s") ? List.of(source.method_9207())
                : online.stream().filter(player -> selector.equals("@a") || selector.equals(player.method_5476().getString())).toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
