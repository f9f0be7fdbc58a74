// Stand-in for Minecraft's registry keys (not the game); a registry here is Forge's IForgeRegistry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.IForgeRegistry;

public class Registries {
    public static final ResourceKey<IForgeRegistry<CreativeModeTab>> f_279569_ =
        new ResourceKey<>(new ResourceLocation("minecraft", "creative_mode_tab"));
}
