// Stand-in for Minecraft's ItemLike (not the game): what an Item is.
package net.minecraft.world.level;

public interface ItemLike {
}
