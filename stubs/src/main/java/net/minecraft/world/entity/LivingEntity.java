// Stand-in for Minecraft's living entity (not the game).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType type, Level level, String name) {
        super(type, level, name);
    }
}
