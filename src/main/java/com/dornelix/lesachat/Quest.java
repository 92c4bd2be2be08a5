/*
 * Holds one quest definition as mutable public fields: id, title, type and target strings, a
 * numeric goal, and the reward's item id, count and display name.
 */
package com.dornelix.lesachat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Quest {
    public String id;
    public String title;
    public String type;
    public String target;
    public int goal;
    public String rewardItem;
    public int rewardCount;
    public String rewardName;

    public Quest(String id, String title, String type, String target, int goal, String rewardItem, int rewardCount, String rewardName) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.target = target;
        this.goal = goal;
        this.rewardItem = rewardItem;
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public ItemStack getRewardStack() {
        // rewardItem is read as a "namespace:path" resource location. A string that does not fit
        // that syntax makes parse throw.
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(rewardItem)), rewardCount);
    }
}
