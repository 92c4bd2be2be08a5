// Stand-in of Minecraft's NBT Tag: a value of saved data.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_COMPOUND = 10;
}
