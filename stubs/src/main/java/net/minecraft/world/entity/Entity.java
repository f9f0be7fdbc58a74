// Stand-in for Minecraft's entity (not the game): one made in a level is in it.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Level level;
    private final String name;
    private double x, y, z;
    public boolean alive = true;

    public Entity(EntityType type, Level level, String name) {
        this.type = type;
        this.level = level;
        this.name = name;
        // In this stub, making an entity puts it in its level; in the game it joins only when the
        // level adds it.
        level.add(this);
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public EntityType m_6095_() {
        return type;
    }

    public boolean m_6084_() {
        return alive;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    public Level m_20193_() {
        return level;
    }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
