// Stand-in for Forge's channel (not Forge): a message sent to the server is encoded behind its index, decoded and
// handled for the server's player of the client's connection.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(index, type, encoder, decoder, handler));
    }

    /**
     * The target is ignored. Unlike Forge, which sends the packet over the connection and handles
     * it later on the server, this stub decodes it and runs its handler at once, on the calling
     * thread, before send returns.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> codec = (Message<M>) messages.values().stream()
            .filter(m -> m.type == message.getClass()).findFirst().orElseThrow();
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(codec.index);
        codec.encoder.accept(message, new FriendlyByteBuf(bytes));
        receive(bytes);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(ByteBuf bytes) {
        Message<M> codec = (Message<M>) messages.get((int) bytes.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer);
        codec.handler.accept(codec.decoder.apply(new FriendlyByteBuf(bytes)), () -> context);
    }
}
