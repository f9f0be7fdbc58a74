/*
 * Sends a request naming an entity id and a level cost from client to server over a Forge channel,
 * and acts on it on the server. send builds the message, encode and decode write and read the two
 * ints in the same order, and handle does the server-side work. There the sender, the target and
 * the charged cost are checked before the cost is applied to the player and the target's position
 * is passed to it. register must run before any message is sent or received.
 */
package com.brinetor.teleportmod.network;

import java.util.function.Supplier;

import com.brinetor.teleportmod.HaryateleportMod;
import com.brinetor.teleportmod.gui.EntityEntry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class TeleportPacket {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides must report "1", or the connection refuses the channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("haryateleportmod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private final int entityId;   // 対象エンティティ
    private final int cost;       // 消費レベル

    public TeleportPacket(int entityId, int cost) {
        this.entityId = entityId;
        this.cost = cost;
    }

    public static void register() {
        // Discriminator 0 identifies this message type on the channel.
        CHANNEL.registerMessage(0, TeleportPacket.class,
                TeleportPacket::encode,
                TeleportPacket::decode,
                TeleportPacket::handle
        );
    }

    public static void send(int entityId, int cost) {
        CHANNEL.send(PacketDistributor.SERVER.noArg(), new TeleportPacket(entityId, cost));
    }

    public static void encode(TeleportPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.cost);
    }

    public static TeleportPacket decode(FriendlyByteBuf buf) {
        // Reads the fields in write order: id first, then cost.
        return new TeleportPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(TeleportPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued so the checks and the position change run on the main server thread, not the
        // network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // The sent cost is used only to reject negative values; the amount actually charged is
            // recomputed below.
            if (msg.cost < 0) return;

            Entity target = player.m_20193_().m_6815_(msg.entityId);
            if (!(target instanceof LivingEntity)) return;

            // 対象と消費レベルはサーバー側で確かめる
            int radius = HaryateleportMod.SEARCH_RADIUS.get();
            // Players skip this range test; any other target fails if either outer difference
            // exceeds the configured radius or the middle one exceeds 20.
            if (!(target instanceof Player) && (Math.abs(target.m_20185_() - player.m_20185_()) > radius
                    || Math.abs(target.m_20186_() - player.m_20186_()) > 20 || Math.abs(target.m_20189_() - player.m_20189_()) > radius)) return;
            ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
            // Vanilla mobs are those whose registry key namespace is "minecraft"; a missing key
            // counts as a mod mob.
            int cost = new EntityEntry(target, target instanceof Player ? EntityEntry.EntityType.PLAYER
                    : typeId != null && typeId.m_135827_().equals("minecraft") ? EntityEntry.EntityType.VANILLA_MOB : EntityEntry.EntityType.MOD_MOB).cost;

            // レベル不足チェック
            if (player.f_36078_ < cost) return;

            // レベル消費 → テレポート
            player.m_6749_(-cost);
            Vec3 pos = target.m_20182_();
            player.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        });
        // Marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
