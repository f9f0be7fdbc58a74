/*
 * Pairs a target entity with its category, a display name read once from m_7755_(), and a level
 * cost copied from the matching config value when the entry is built. Later config changes
 * therefore do not alter entries that already exist.
 */
package com.brinetor.teleportmod.gui;

import com.brinetor.teleportmod.HaryateleportMod;

import net.minecraft.world.entity.Entity;

public class EntityEntry {
    public final Entity entity;
    public final EntityType type;
    public final int cost;
    public final String name;
    
    public enum EntityType {
        PLAYER,
        VANILLA_MOB,
        MOD_MOB
    }
    
    public EntityEntry(Entity entity, EntityType type) {
        this.entity = entity;
        this.type = type;
        this.name = entity.m_7755_().getString();
        
        // Déterminer le coût
        this.cost = switch (type) {
            case PLAYER -> HaryateleportMod.PLAYER_COST.get();
            case VANILLA_MOB -> HaryateleportMod.VANILLA_MOB_COST.get();
            case MOD_MOB -> HaryateleportMod.MOD_MOB_COST.get();
        };
    }
}
