// Stand-in of Minecraft's ClientboundSetTitlesAnimationPacket: fade-in, stay and fade-out ticks of titles.
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {}
