// Stand-in for Minecraft's item stack (not the game): every ItemLike here is an Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public final Item item;

    public ItemStack(ItemLike item) {
        this.item = (Item) item;
    }
}
