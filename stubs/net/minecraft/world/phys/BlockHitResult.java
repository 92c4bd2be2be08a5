// Stand-in of Minecraft's BlockHitResult: the crosshair points at a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    public BlockHitResult(BlockPos blockPos) { this.blockPos = blockPos; }

    public BlockPos getBlockPos() { return blockPos; }

    @Override
    public Type getType() { return Type.BLOCK; }
}
