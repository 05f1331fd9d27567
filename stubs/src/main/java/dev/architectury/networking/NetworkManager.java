// Stand-in for Architectury's NetworkManager: sends client payloads through their codec to the server.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> RECEIVERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(type, payload -> {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
            // The server player of this connection has the local player's entity id.
            Player sender = (Player) server.overworld().getEntity(Minecraft.getInstance().player.getId());
            receiver.receive(codec.decode(buf), new Context(sender, server));
        });
    }

    /**
     * The receiver runs at once on the calling thread after an encode/decode round trip, instead
     * of a packet being sent over the connection.
     */
    public static void sendToServer(CustomPacketPayload payload) { RECEIVERS.get(payload.type()).accept(payload); }

    private record Context(Player getPlayer, MinecraftServer server) implements PacketContext {
        @Override
        public void queue(Runnable task) { server.execute(task); }
    }

    public enum Side { C2S }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
