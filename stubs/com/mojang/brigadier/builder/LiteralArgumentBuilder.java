// Stand-in of Brigadier's LiteralArgumentBuilder: a node matched by one exact word.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public String getLiteral() { return literal; }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    /**
     * Compares the unquoted token, so a quoted literal matches here but not in Brigadier.
     */
    @Override
    public boolean accepts(String word, Map<String, Object> values) { return literal.equals(word); }
}
