/*
 * Draws a client-side HUD after the normal GUI each frame. At the top centre it shows a box for
 * the block or entity under the crosshair, with a mining progress bar below it, and at the top
 * right a box with the player's block coordinates and the in-game time. onRenderGui decides what
 * to draw and passes the GuiGraphics, the client instance and the scaled screen width to the
 * render helpers. The mining bar reads break progress through reflection and caches the looked-up
 * field in a static.
 */
package com.dornelix.lesachat;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = Lesachat.MODID, value = Dist.CLIENT)
public class HudOverlayHandler {

    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next frame.
     */
    private static Field destroyProgressField;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // The helpers below read mc.level and mc.player without null checks, so this guard must
        // come first; it also hides the HUD whenever any screen is open.
        if (mc.options.hideGui || mc.screen != null || mc.level == null || mc.player == null) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();

        HitResult hitResult = mc.hitResult;
        if (hitResult != null) {
            // Target boxes are centred on the horizontal middle of the scaled screen, 10 pixels
            // from the top.
            int xCenter = screenWidth / 2;
            int yTop = 10;

            if (hitResult.getType() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult)hitResult;
                BlockState state = mc.level.getBlockState(blockHit.getBlockPos());
                renderBlockInfo(graphics, mc, xCenter, yTop, state);
            } else if (hitResult.getType() == HitResult.Type.ENTITY) {
                EntityHitResult entityHit = (EntityHitResult)hitResult;
                renderEntityInfo(graphics, xCenter, yTop, entityHit.getEntity());
            }
        }

        // The mining bar and side box are drawn even when the crosshair hits nothing.
        renderMiningProgress(graphics, mc, screenWidth);

        // --- DESIGN DE L'HORLOGE (Côté Droit) ---
        renderSideInfo(graphics, mc, screenWidth);
    }

    private static void renderSideInfo(GuiGraphics graphics, Minecraft mc, int screenWidth) {
        // 1. Coordonnées
        net.minecraft.core.BlockPos pos = mc.player.blockPosition();
        String coords = String.format("X: %d Y: %d Z: %d", pos.getX(), pos.getY(), pos.getZ());

        // 2. Heure du jeu (Format 24h avec le "h")
        long time = mc.level.getDayTime() + 6000;
        // Each 1000 ticks is one hour, and the 6000 offset shows day time 0 as 06h00. For example,
        // day time 13500 gives 19500, so 19 hours and 500 * 60 / 1000 = 30 minutes, shown as
        // 19h30. The modulo keeps the hour below 24 once day time counts past a day.
        int hours = (int) ((time / 1000) % 24);
        int minutes = (int) ((time % 1000) * 60 / 1000);
        String timeStr = String.format("%02dh%02d", hours, minutes);

        // --- CALCULS POUR LE CADRE ---
        String line2 = "Temps: " + timeStr;

        int textWidth = Math.max(mc.font.width(coords), mc.font.width(line2));
        int boxWidth = textWidth + 20; // Marge de 10 pixels de chaque côté
        int boxHeight = 35;
        // The box width follows the longer of the two lines, and the box sits 10 pixels in from
        // the right edge.
        int x = screenWidth - boxWidth - 10;
        int y = 10;

        // --- RENDU DE LA BOITE ---
        int bgColor = 0xAA000000;

        // Fond
        graphics.fill(x, y, x + boxWidth, y + boxHeight, bgColor);

        // Cadre autour de la zone
        graphics.renderOutline(x, y, boxWidth, boxHeight, 0xFFFFFFFF);

        // --- TEXTES ---
        graphics.drawString(mc.font, "§f" + coords, x + 10, y + 8, 0xFFFFFF);
        // The § codes set white and yellow text, which overrides the white colour argument.
        graphics.drawString(mc.font, "§e" + line2, x + 10, y + 20, 0xFFFFFF);
    }

    /**
     * Draws up to four centred lines: the block name, the tool label coloured by whether the held
     * item suits it, an optional growth line, and the namespace of the block's registry id.
     */
    private static void renderBlockInfo(GuiGraphics graphics, Minecraft mc, int x, int y, BlockState state) {
        Component name = state.getBlock().getName();
        String modid = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace();

        String growthInfo = null;

        for (Property<?> prop : state.getProperties()) {
            // Only an integer property named exactly age counts as growth, and the first match
            // ends the loop.
            if (prop instanceof IntegerProperty ageProp && prop.getName().equals("age")) {
                int age = state.getValue(ageProp);
                // On prend la valeur max possible (souvent 7 pour le blé et carotte)
                int maxAge = ageProp.getPossibleValues().stream().mapToInt(v -> v).max().orElse(7);
                // Integer division, e.g. age 3 of 7 gives 300 / 7 = 42 %; only the final age
                // reaches 100 and shows the ready text.
                int percent = (age * 100) / maxAge;

                if (percent >= 100) {
                    growthInfo = "§aPrêt à récolter !";
                } else {
                    growthInfo = "Croissance: " + percent + "%";
                }
                break;
            }
        }

        // LOGIQUE DE DÉTECTION DE L'OUTIL
        String toolLabel;
        // The first matching tag wins, so a block that needs a correct tool but is in none of the
        // pickaxe, axe or hoe tags is labelled Pelle.
        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) toolLabel = "Pioche";
        else if (state.is(BlockTags.MINEABLE_WITH_AXE)) toolLabel = "Hache";
        else if (state.is(BlockTags.MINEABLE_WITH_HOE)) toolLabel = "Houe";
        else if (state.requiresCorrectToolForDrops() || state.is(BlockTags.MINEABLE_WITH_SHOVEL)) toolLabel = "Pelle";
        else toolLabel = "Aucun";

        // Vérification Vert/Rouge
        ItemStack handItem = mc.player.getMainHandItem();
        // A block that needs no tool is green whatever the hand holds.
        boolean isCorrect = toolLabel.equals("Aucun") || handItem.isCorrectToolForDrops(state);
        // An empty hand never counts as correct for a block whose drops need a tool.
        if (handItem.isEmpty() && state.requiresCorrectToolForDrops()) isCorrect = false;

        int color = isCorrect ? 0x55FF55 : 0xFF5555;
        Component toolInfo = Component.literal("Outil: ").append(Component.literal(toolLabel).withStyle(s -> s.withColor(color)));

        // --- CALCULS DYNAMIQUES POUR LA BOITE ---
        int nameWidth = mc.font.width(name);
        int toolWidth = mc.font.width(toolInfo);
        int growthWidth = growthInfo != null ? mc.font.width(growthInfo) : 0;

        // The box is 30 pixels wider than its widest line, and a missing growth line counts as 0.
        int infoWidth = Math.max(nameWidth, Math.max(toolWidth, growthWidth)) + 30;
        int height = growthInfo != null ? 58 : 45; // On agrandit si on a une ligne de croissance

        graphics.fill(x - infoWidth/2, y, x + infoWidth/2, y + height, 0xAA000000);
        graphics.renderOutline(x - infoWidth/2, y, infoWidth, height, 0xFFFFFFFF);

        // Affichage des textes
        graphics.drawCenteredString(mc.font, name, x, y + 5, 0xFFFFFF);
        graphics.drawCenteredString(mc.font, toolInfo, x, y + 17, 0xFFFFFF);

        if (growthInfo != null) {
            graphics.drawCenteredString(mc.font, "§b" + growthInfo, x, y + 29, 0xFFFFFF);
            // A growth line pushes the namespace line down one row.
            graphics.drawCenteredString(mc.font, "§9§o" + modid, x, y + 42, 0x5555FF);
        } else {
            graphics.drawCenteredString(mc.font, "§9§o" + modid, x, y + 30, 0x5555FF);
        }
    }

    private static void renderEntityInfo(GuiGraphics graphics, int x, int y, net.minecraft.world.entity.Entity entity) {
        Component name = entity.getDisplayName();
        String modid = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getNamespace();

        int nameWidth = Minecraft.getInstance().font.width(name);
        // The box is never narrower than 80 + 30 = 110 pixels, even for short names.
        int infoWidth = Math.max(nameWidth, 80) + 30;
        int height = 35;

        // The extra 12 pixels make room for the health line of a living entity.
        if (entity instanceof LivingEntity) height += 12;

        graphics.fill(x - infoWidth/2, y, x + infoWidth/2, y + height, 0xAA000000);
        graphics.renderOutline(x - infoWidth/2, y, infoWidth, height, 0xFFFFFFFF);

        graphics.drawCenteredString(Minecraft.getInstance().font, name, x, y + 5, 0xFFFFFF);

        if (entity instanceof LivingEntity living) {
            // One decimal each, e.g. 15.0 / 20.0.
            String healthText = String.format("%.1f / %.1f", living.getHealth(), living.getMaxHealth());
            graphics.drawCenteredString(Minecraft.getInstance().font, "§cPV: " + healthText, x, y + 17, 0xFF5555);
            graphics.drawCenteredString(Minecraft.getInstance().font, "§9§o" + modid, x, y + 30, 0x5555FF);
        } else {
            graphics.drawCenteredString(Minecraft.getInstance().font, "§9§o" + modid, x, y + 18, 0x5555FF);
        }
    }

    private static void renderMiningProgress(GuiGraphics graphics, Minecraft mc, int screenWidth) {
        if (mc.gameMode == null) return;

        // Any reflection failure is swallowed, so the bar is simply left out and the rest of the
        // HUD still draws.
        try {
            if (destroyProgressField == null) {
                // destroyProgress is private in MultiPlayerGameMode, so it is looked up once and
                // made accessible.
                destroyProgressField = MultiPlayerGameMode.class.getDeclaredField("destroyProgress");
                destroyProgressField.setAccessible(true);
            }

            float progress = destroyProgressField.getFloat(mc.gameMode);

            // At zero progress no bar is drawn.
            if (progress > 0.0f) {
                int barWidth = 100;
                int barHeight = 6;
                // The bar is centred horizontally, and y 70 sits below the tallest block box,
                // which ends at 10 + 58 = 68.
                int x = (screenWidth - barWidth) / 2;
                int y = 70; // Juste sous les infos du bloc

                graphics.fill(x, y, x + barWidth, y + barHeight, 0xAA000000);
                // The fill width scales with progress, e.g. 0.35 fills 35 of the 100 pixels.
                graphics.fill(x, y, x + (int)(barWidth * progress), y + barHeight, 0xFFFFFF00);
                graphics.renderOutline(x, y, barWidth, barHeight, 0xFFFFFFFF);
            }
        } catch (Exception ignored) {
        }
    }
}
