// Stand-in of Brigadier's ArgumentType: turns one typed word or quoted phrase into a value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
