// Stand-in for Forge's registries (not Forge).
package net.minecraftforge.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * These registries start empty, unlike Forge's, which hold the game's own entries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<EntityType> ENTITY_TYPES = new IForgeRegistry<>();
}
