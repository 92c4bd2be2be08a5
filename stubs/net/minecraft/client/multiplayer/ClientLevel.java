// Stand-in of Minecraft's ClientLevel: the client's view of a server level in the single-player
// game (its blocks, light and time), with particles of its own.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(server.dimension(), true);
        this.server = server;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) { return server.getBrightness(layer, pos); }

    @Override
    public long getDayTime() { return server.getDayTime(); }
}
