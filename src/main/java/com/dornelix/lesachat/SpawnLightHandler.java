package com.dornelix.lesachat;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LightLayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-only light-level overlay, toggled by F7: marks the dark spots around the player where
 * hostile mobs can spawn.
 */
@EventBusSubscriber(modid = Lesachat.MODID, value = Dist.CLIENT)
public class SpawnLightHandler {

    private static boolean enabled = false;
    /**
     * Client ticks counted while the overlay is on. The area is scanned every 10th tick, not every
     * frame.
     */
    private static int ticks = 0;

    public static void toggle() {
        enabled = !enabled;
        // Remis à zéro pour que le premier marquage se fasse au prochain passage
        ticks = 0;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.displayClientMessage(Component.literal(enabled ? "§aZones de spawn affichées..." : "§7Zones de spawn masquées..."), true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (!enabled || mc.level == null || mc.player == null || ticks++ % 10 != 0) return;

        // Cube de 8 blocs de chaque côté, 4 en hauteur
        BlockPos center = mc.player.blockPosition();
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-8, -4, -8), center.offset(8, 4, 8))) {
            BlockPos below = pos.below();
            // Un monstre peut apparaître sur un sol solide, dans l'air, avec une lumière de bloc à 0
            if (mc.level.getBlockState(pos).isAir()
                    && mc.level.getBlockState(below).isFaceSturdy(mc.level, below, Direction.UP)
                    && mc.level.getBrightness(LightLayer.BLOCK, pos) == 0) {
                mc.level.addParticle(DustParticleOptions.REDSTONE, pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, 0.0, 0.0, 0.0);
            }
        }
    }
}
