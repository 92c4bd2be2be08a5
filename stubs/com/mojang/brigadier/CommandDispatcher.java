// Stand-in of Brigadier's CommandDispatcher: parses a typed line against the registered tree
// (literals, one-word or quoted arguments, requirements) and runs the command it reaches.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)");
    private final List<LiteralArgumentBuilder<S>> root = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { root.add(command); }

    public List<LiteralArgumentBuilder<S>> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<? extends ArgumentBuilder<S, ?>> options = root;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        Matcher token = TOKEN.matcher(input);
        while (token.find()) {
            String word = token.group(1) != null ? token.group(1).replaceAll("\\\\(.)", "$1") : token.group(2);
            node = null;
            for (ArgumentBuilder<S, ?> child : options) {
                // Takes the first child whose requirement passes and that accepts the word, unlike
                // Brigadier, which tries every matching branch of a node and keeps the best parse.
                if (child.getRequirement().test(source) && child.accepts(word, arguments)) {
                    node = child;
                    break;
                }
            }
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            options = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
