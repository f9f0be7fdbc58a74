// Stand-in for Minecraft's level (not the game): the levels of a world, and its client's view, share its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    private final List<Entity> entities;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    /** The first level of a new world. */
    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this(new ArrayList<>(), dimension, clientSide);
    }

    /** Another level of the world that holds {@code world}, or a client's view of one. */
    public Level(Level world, ResourceKey<Level> dimension, boolean clientSide) {
        this(world.entities, dimension, clientSide);
    }

    private Level(List<Entity> entities, ResourceKey<Level> dimension, boolean clientSide) {
        this.entities = entities;
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public void add(Entity entity) {
        entities.add(entity);
    }

    /** The players of the whole world, as its server lists them. */
    public List<Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream()
            .filter(e -> e != except && inThisDimension(e) && box.contains(e.m_20182_()) && predicate.test(e))
            .toList();
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id && inThisDimension(e)).findFirst().orElse(null);
    }

    private boolean inThisDimension(Entity entity) {
        return entity.m_9236_().dimension.equals(dimension);
    }
}
