// Stand-in of Minecraft's MultiPlayerGameMode: the client's block-breaking state; destroyProgress
// runs from 0 to 1 while a block is being broken.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    private float destroyProgress;
}
