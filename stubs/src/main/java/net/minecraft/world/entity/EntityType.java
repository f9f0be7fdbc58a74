// Stand-in for Minecraft's entity type (not the game): its id is where ForgeRegistries.ENTITY_TYPES holds it.
package net.minecraft.world.entity;

public class EntityType {
    public static final EntityType PLAYER = new EntityType();
}
