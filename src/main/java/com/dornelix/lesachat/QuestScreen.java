/*
 * Shows a quest journal listing every quest from QuestManager, with this client's progress from
 * ClientQuestData, in a centered box whose list area is clipped and scrolls. For players with
 * permission level 2, init adds a "+" button that opens a blank editor, plus an edit and a delete
 * button for each quest. render moves these buttons each frame to follow the scroll and hides any
 * that fall outside the list area. The box-size formula appears in init, render and mouseScrolled
 * and must stay the same in all three. scrollOffset counts 10px steps.
 */
package com.dornelix.lesachat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestScreen extends Screen {
    private int scrollOffset = 0;
    private static final int QUEST_SPACING = 30;
    /**
     * Entries follow the quest list's order, and render pairs them with quests by index.
     */
    private final List<QuestButton> questButtons = new ArrayList<>();

    private record QuestButton(Quest quest, Button editBtn, Button deleteBtn) {}

    public QuestScreen() { super(Component.literal("Atelier Exemple - Quêtes")); }

    @Override
    protected void init() {
        this.questButtons.clear();
        this.clearWidgets();
        // Level 2 is the usual operator permission level; players without it get no buttons.
        boolean isOp = Minecraft.getInstance().player != null && Minecraft.getInstance().player.hasPermissions(2);
        List<Quest> quests = QuestManager.getQuests();

        if (isOp) {
            // The box height is 60 plus 30 per quest, capped at the screen height minus 40: with
            // 10 quests on a 240px screen, min(200, 360) = 200.
            int boxWidth = 350, boxHeight = Math.min(this.height - 40, 60 + quests.size() * QUEST_SPACING);
            int x = (this.width - boxWidth) / 2, y = (this.height - boxHeight) / 2;
            this.addRenderableWidget(Button.builder(Component.literal("§a+"), b -> Minecraft.getInstance().setScreen(new QuestEditorScreen()))
                    .bounds(x + boxWidth - 30, y + 8, 20, 20).build());

            for (Quest q : quests) {
                // Buttons are created at 0,0 and hidden; render gives them their real position.
                Button edit = Button.builder(Component.literal("✎"), b -> Minecraft.getInstance().setScreen(new QuestEditorScreen(q))).bounds(0, 0, 18, 18).build();
                Button delete = Button.builder(Component.literal("§cX"), b -> {
                    // The DELETE packet carries only the id; the other fields are blank, and init
                    // then rebuilds the widgets from the current list.
                    PacketDistributor.sendToServer(new QuestEditorPacket("DELETE", q.id, "", "", "", 0, "", 0, ""));
                    this.init();
                }).bounds(0, 0, 18, 18).build();
                edit.visible = false; delete.visible = false;
                this.addRenderableWidget(edit); this.addRenderableWidget(delete);
                questButtons.add(new QuestButton(q, edit, delete));
            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // --- FOND NOIR OPAQUE ---
        g.fill(0, 0, this.width, this.height, 0xFF000000);

        List<Quest> quests = QuestManager.getQuests();
        int boxWidth = 350, boxHeight = Math.min(this.height - 40, 60 + quests.size() * QUEST_SPACING);
        int x = (this.width - boxWidth) / 2, y = (this.height - boxHeight) / 2;

        g.fill(x, y, x + boxWidth, y + boxHeight, 0xAA000000);
        g.renderOutline(x, y, boxWidth, boxHeight, 0xFFFFFFFF);
        g.drawCenteredString(this.font, "§6§l--- JOURNAL DE QUÊTES ---", this.width / 2, y + 12, 0xFFFFFF);

        // The list area begins 35px below the box top and ends 20px above its bottom, where the
        // hint line is drawn; the scissor clips quest lines outside it.
        int questsY = y + 35, viewHeight = boxHeight - 55;
        g.enableScissor(x, questsY, x + boxWidth, questsY + viewHeight);
        for (int i = 0; i < quests.size(); i++) {
            Quest q = quests.get(i);
            // Each offset step is 10px: quest 3 with offset 4 sits at questsY + 90 − 40 = questsY
            // + 50.
            int currentY = questsY + (i * QUEST_SPACING) - (scrollOffset * 10);
            renderQuestLine(g, x + 15, currentY, q);
            if (i < questButtons.size()) {
                QuestButton qb = questButtons.get(i);
                qb.editBtn.setX(x + boxWidth - 45); qb.editBtn.setY(currentY - 2);
                qb.deleteBtn.setX(x + boxWidth - 25); qb.deleteBtn.setY(currentY - 2);
                // Buttons are drawn by super.render after the scissor is lifted, so each one is
                // shown only when its full 18px height fits in the list area.
                boolean visible = currentY >= questsY && (currentY + 18) <= (questsY + viewHeight);
                qb.editBtn.visible = visible; qb.deleteBtn.visible = visible;
            }
        }
        g.disableScissor();
        g.drawCenteredString(this.font, "§7[Molette pour défiler] - ECHAP pour fermer", this.width / 2, y + boxHeight - 15, 0xAAAAAA);
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void renderQuestLine(GuiGraphics g, int x, int y, Quest q) {
        int progress = ClientQuestData.getProgress(q.id);
        boolean done = ClientQuestData.isCompleted(q.id);
        // A finished quest shows a check mark instead of its count, whatever the stored progress
        // is.
        String status = done ? "§a§l✔ FINI" : "§e" + progress + "/" + q.goal;
        String rewardLabel = Component.translatable("lesachat.quest.reward_label").getString();
        g.drawString(this.font, "§f" + q.title, x, y, 0xFFFFFF);
        g.drawString(this.font, status + " §b| " + rewardLabel + ": §f" + q.rewardName, x + 10, y + 10, 0xFFFFFF);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Down stops once the last quest is inside the list area, the box less 55px as in render. A
        // horizontal scroll has no vertical delta and moves nothing.
        int listHeight = QuestManager.getQuests().size() * QUEST_SPACING;
        // For example, 10 quests on a 240px screen give a list height of 300 and a box of 200, so
        // the area is 145 and the cap is (300 − 145 + 9) / 10 = 16; adding 9 rounds up so the last
        // line can be reached.
        int maxOffset = Math.max(0, (listHeight - (Math.min(this.height - 40, 60 + listHeight) - 55) + 9) / 10);
        // Each wheel notch moves 2 steps, which is 20px.
        if (scrollY > 0) scrollOffset = Math.max(0, scrollOffset - 2);
        else if (scrollY < 0) scrollOffset = Math.min(maxOffset, scrollOffset + 2);
        return true;
    }

    @Override public boolean isPauseScreen() { return false; }
    /**
     * Left empty so the default background is skipped; render paints its own opaque fill instead.
     */
    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { }
}
