// Stand-in for Minecraft's typed key (not the game): a dimension, a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
