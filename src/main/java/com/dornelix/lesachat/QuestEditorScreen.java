/*
 * Builds or edits a quest from three text fields (title, objective as "count id", reward as "count
 * id") and sends it to the server as an "ADD" QuestEditorPacket. The objective and reward fields
 * each have a button that opens an item picker: a grid of up to 40 registry items, narrowed by the
 * search box and scrolled by the wheel, where clicking an item rewrites the target field's id and
 * keeps its count. The picker state (selectorOpen, targetBoxForSelector, filteredItems,
 * scrollOffset) is shared by render, mouseClicked, mouseScrolled and keyPressed. The grid geometry
 * is written out in both renderSelectorItems and mouseClicked, so the two must change together. On
 * submit, parseAndSend derives the quest id and type from the text, and any parse failure shows an
 * error message and leaves the screen open.
 */
package com.dornelix.lesachat;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class QuestEditorScreen extends Screen {
    private EditBox titleBox, objectiveBox, rewardBox, searchBox;
    /**
     * Null when creating a new quest; otherwise the quest being edited, whose id is kept on
     * submit.
     */
    private final Quest existingQuest;

    private boolean selectorOpen = false;
    private EditBox targetBoxForSelector;
    /**
     * Filled once from the item registry in the constructor; filteredItems is the subset onSearch
     * keeps and the grid shows.
     */
    private final List<Item> allItems = new ArrayList<>();
    private List<Item> filteredItems = new ArrayList<>();
    /**
     * Index into filteredItems of the first grid slot; it moves in steps of 10, one grid row.
     */
    private int scrollOffset = 0;

    public QuestEditorScreen() { this(null); }
    public QuestEditorScreen(Quest quest) {
        super(Component.translatable("lesachat.editor.title"));
        this.existingQuest = quest;
        BuiltInRegistries.ITEM.forEach(allItems::add);
        this.filteredItems = new ArrayList<>(allItems);
    }

    @Override
    protected void init() {
        int x = this.width / 2 - 120;
        int y = 35;

        titleBox = new EditBox(this.font, x, y, 240, 18, Component.literal("Nom"));
        // Strips the "▶ " prefix that parseAndSend adds, so re-editing "▶ Miner du Fer" shows
        // "Miner du Fer" and does not end up with a doubled prefix.
        titleBox.setValue(existingQuest != null ? existingQuest.title.replace("▶ ", "") : "Ma Nouvelle Quête");
        this.addRenderableWidget(titleBox);

        objectiveBox = new EditBox(this.font, x, y + 40, 215, 18, Component.literal("Objectif"));
        // The count and id must be separated by a single space, because parseAndSend and the
        // picker both split on " ".
        objectiveBox.setValue(existingQuest != null ? existingQuest.goal + " " + existingQuest.target : "10 minecraft:raw_iron");
        this.addRenderableWidget(objectiveBox);
        this.addRenderableWidget(Button.builder(Component.literal("📦"), b -> openSelector(objectiveBox)).bounds(x + 220, y + 40, 20, 18).build());

        rewardBox = new EditBox(this.font, x, y + 80, 215, 18, Component.literal("Récompense"));
        rewardBox.setValue(existingQuest != null ? existingQuest.rewardCount + " " + existingQuest.rewardItem : "1 minecraft:bread");
        this.addRenderableWidget(rewardBox);
        this.addRenderableWidget(Button.builder(Component.literal("📦"), b -> openSelector(rewardBox)).bounds(x + 220, y + 80, 20, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal(existingQuest != null ? "MODIFIER" : "AJOUTER"), b -> parseAndSend())
                .bounds(this.width / 2 - 70, y + 105, 140, 20).build());

        // Created hidden; openSelector shows and focuses it, and closeSelector hides and empties
        // it.
        searchBox = new EditBox(this.font, this.width / 2 - 100, 170, 200, 16, Component.literal(""));
        searchBox.setHint(Component.literal("§7Tapez pour chercher..."));
        searchBox.setResponder(this::onSearch);
        searchBox.setVisible(false);
        this.addRenderableWidget(searchBox);
    }

    /**
     * Matches case-insensitively against the registry path (without namespace) or the display
     * name, so "iron" finds minecraft:raw_iron by its path; an empty query keeps every item. The
     * offset resets so new results start at the top.
     */
    private void onSearch(String query) {
        filteredItems = allItems.stream().filter(item -> {
            String id = BuiltInRegistries.ITEM.getKey(item).getPath().toLowerCase();
            String name = item.getDescription().getString().toLowerCase();
            return id.contains(query.toLowerCase()) || name.contains(query.toLowerCase());
        }).collect(Collectors.toList());
        scrollOffset = 0;
    }

    private void openSelector(EditBox target) {
        this.targetBoxForSelector = target;
        this.selectorOpen = true;
        searchBox.setVisible(true);
        this.setFocused(searchBox);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, this.width, this.height, 0xEE000000);
        g.drawCenteredString(this.font, "§6§lÉDITEUR VISUEL", this.width / 2, 10, 0xFFFFFF);

        int x = this.width / 2 - 120;
        // Field labels appear only while the picker is closed. The picker panel is filled before
        // super.render so the widgets draw over it, and the item icons are drawn after so they sit
        // on top.
        if (!selectorOpen) {
            g.drawString(this.font, "§e1. Nom de la quête :", x, 25, 0xFFFFFF);
            g.drawString(this.font, "§e2. Objectif :", x, 65, 0xFFFFFF);
            g.drawString(this.font, "§e3. Récompense :", x, 105, 0xFFFFFF);
        } else {
            int selX = this.width / 2 - 110, selY = 165;
            g.fill(selX, selY, selX + 220, selY + 120, 0xFF111111);
            g.renderOutline(selX, selY, 220, 120, 0xFFFFFFFF);
        }
        super.render(g, mouseX, mouseY, partialTick);
        if (selectorOpen) renderSelectorItems(g, mouseX, mouseY);
    }

    private void renderSelectorItems(GuiGraphics g, int mouseX, int mouseY) {
        int selX = this.width / 2 - 110;
        int itemsPerRow = 10, itemSize = 20, startX = selX + 10, startY = 190;
        // 40 slots form 4 rows of 10 at a 20px pitch with 16px icons; for example i = 13 gives row
        // 1, col 3, so ix = startX + 60 and iy = 210. The loop ends early once the filtered list
        // runs out.
        for (int i = 0; i < 40; i++) {
            int idx = i + scrollOffset;
            if (idx >= filteredItems.size()) break;
            int row = i / itemsPerRow, col = i % itemsPerRow;
            int ix = startX + (col * itemSize), iy = startY + (row * itemSize);
            g.renderItem(new ItemStack(filteredItems.get(idx)), ix, iy);
            if (mouseX >= ix && mouseX <= ix + 16 && mouseY >= iy && mouseY <= iy + 16) {
                g.fill(ix, iy, ix + 16, iy + 16, 0x88FFFFFF);
                g.renderTooltip(this.font, filteredItems.get(idx).getDescription(), mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so buttons and the search box work while the picker is
        // open.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        if (selectorOpen) {
            int selX = this.width / 2 - 110;
            int startX = selX + 10, startY = 190;
            for (int i = 0; i < 40; i++) {
                int idx = i + scrollOffset;
                if (idx >= filteredItems.size()) break;
                int row = i / 10, col = i % 10;
                int ix = startX + (col * 20), iy = startY + (row * 20);
                if (mouseX >= ix && mouseX <= ix + 16 && mouseY >= iy && mouseY <= iy + 16) {
                    Item selected = filteredItems.get(idx);
                    // Keeps the existing count: with "10 minecraft:raw_iron", clicking a diamond
                    // gives "10 minecraft:diamond". Text without a space is kept whole as the
                    // count.
                    String count = targetBoxForSelector.getValue().split(" ")[0];
                    targetBoxForSelector.setValue(count + " " + BuiltInRegistries.ITEM.getKey(selected).toString());
                    closeSelector(); return true;
                }
            }
            // While the picker is open, a click above the panel top (y 165) closes it, and every
            // other click is consumed.
            if (mouseY < 165) closeSelector();
            return true;
        }
        return false;
    }

    /**
     * Clearing the search and calling onSearch("") means the next opening shows the full list from
     * offset 0.
     */
    private void closeSelector() { selectorOpen = false; searchBox.setVisible(false); searchBox.setValue(""); onSearch(""); }

    @Override
    public boolean keyPressed(int k, int s, int m) { if (k == 256 && selectorOpen) { closeSelector(); return true; } return super.keyPressed(k, s, m); }

    @Override
    public boolean mouseScrolled(double mX, double mY, double sX, double sY) {
        if (selectorOpen) {
            // Down is capped at size − 40 so the last page stays full: with 95 items the cap is
            // 55, and scrolling down from 50 gives min(55, 60) = 55.
            if (sY > 0) scrollOffset = Math.max(0, scrollOffset - 10);
            else scrollOffset = Math.min(Math.max(0, filteredItems.size() - 40), scrollOffset + 10);
            return true;
        }
        return super.mouseScrolled(mX, mY, sX, sY);
    }

    private void parseAndSend() {
        try {
            String title = titleBox.getValue();
            // A new quest's id is the title lowercased, with spaces turned into underscores and
            // every other character outside a–z, 0–9 and _ removed, so "Ma Nouvelle Quête" becomes
            // "ma_nouvelle_qute".
            String id = (existingQuest != null) ? existingQuest.id : title.toLowerCase().replace(" ", "_").replaceAll("[^a-z0-9_]", "");
            String[] objParts = objectiveBox.getValue().split(" ");
            int goal = Integer.parseInt(objParts[0]);
            // A bare name gets the "minecraft:" namespace, so "raw_iron" becomes
            // "minecraft:raw_iron".
            String target = objParts[1].contains(":") ? objParts[1] : "minecraft:" + objParts[1];
            // Later checks override earlier ones, and a craftable id always ends as CRAFT:
            // "minecraft:oak_log" becomes BLOCK_BREAK, while "minecraft:stone_pickaxe" contains
            // "stone" but becomes CRAFT.
            String type = "ITEM_PICKUP";
            if ((target.contains("log") || target.contains("stone") || target.contains("cobblestone")) && !isCraftable(target)) type = "BLOCK_BREAK";
            if (target.equalsIgnoreCase("minecraft:border")) type = "BORDER";
            if (isCraftable(target)) type = "CRAFT";

            String[] rewParts = rewardBox.getValue().split(" ");
            int rewCount = Integer.parseInt(rewParts[0]);
            String rewItem = rewParts[1].contains(":") ? rewParts[1] : "minecraft:" + rewParts[1];
            // The reward label is the count plus the item's display name on this client, such as
            // "1 " followed by the bread's name.
            String rewName = rewCount + " " + BuiltInRegistries.ITEM.get(ResourceLocation.parse(rewItem)).getDescription().getString();

            PacketDistributor.sendToServer(new QuestEditorPacket("ADD", id, "▶ " + title, type, target, goal, rewItem, rewCount, rewName));
            onClose();
        } catch (Exception e) {
            Minecraft.getInstance().player.sendSystemMessage(Component.translatable("lesachat.editor.error.format"));
        }
    }

    /**
     * A plain substring test on the lowercased id, so any id containing one of these words (for
     * example "stone_axe" via "axe") counts as craftable.
     */
    private boolean isCraftable(String id) {
        String low = id.toLowerCase();
        return low.contains("pickaxe") || low.contains("axe") || low.contains("shovel") || low.contains("hoe") ||
                low.contains("sword") || low.contains("table") || low.contains("chest") || low.contains("armor") ||
                low.contains("hammer") || low.contains("helmet") || low.contains("boots");
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
