/*
 * Defines the single client-to-server packet that carries a rider's steering input for a bike,
 * together with the handler that applies it. The client calls sendBikeInput. The codec writes the
 * entity id as a VarInt, then strafe, forward and yaw as floats, and decodes them in the same
 * order. On the server, the handler queues its work onto the game thread and checks that the
 * sender is riding and controlling that bike. It then clamps the two movement axes and passes the
 * input to the bike. init has to register the receiver before any payload arrives.
 */
package com.alrinix.pokebike.network;

import com.alrinix.pokebike.entity.BikeEntity;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class PokeBikeNetwork {

    public static final CustomPacketPayload.Type<BikeInputPayload> BIKE_INPUT_TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(
                    "pokebike",
                    "bike_input"
            ));

    /**
     * decode must read the fields in exactly the order encode writes them; any other order would
     * shift the bytes and assign the wrong values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BikeInputPayload> BIKE_INPUT_CODEC =
            new StreamCodec<>() {
                @Override
                public BikeInputPayload decode(RegistryFriendlyByteBuf buf) {
                    int entityId = buf.readVarInt();
                    float strafe = buf.readFloat();
                    float forward = buf.readFloat();
                    float yaw = buf.readFloat();
                    return new BikeInputPayload(entityId, strafe, forward, yaw);
                }

                @Override
                public void encode(RegistryFriendlyByteBuf buf, BikeInputPayload payload) {
                    buf.writeVarInt(payload.entityId());
                    buf.writeFloat(payload.strafe());
                    buf.writeFloat(payload.forward());
                    buf.writeFloat(payload.yaw());
                }
            };

    private PokeBikeNetwork() {
    }

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, BIKE_INPUT_TYPE, BIKE_INPUT_CODEC, (payload, context) -> {
            // The receiver callback is queued onto the game thread before it touches the level or
            // the entity.
            context.queue(() -> {
                Player player = context.getPlayer();
                if (player instanceof ServerPlayer sp) {
                    Entity e = sp.level().getEntity(payload.entityId());
                    if (e instanceof BikeEntity bike) {
                        // Only the player riding and controlling this bike may steer it
                        if (bike.getControllingPassenger() != sp) return;
                        // Both links are checked because being the controlling passenger and
                        // having the bike as your vehicle are separate state. A packet naming a
                        // bike the sender isn't riding, or a missing entity, is dropped without
                        // effect.
                        if (sp.getVehicle() != bike) return;

                        // Strafe and forward are clamped to [-1, 1], so a forward of 2.5 becomes
                        // 1.0 and -3 becomes -1.0; yaw passes through unclamped.
                        float strafe = Mth.clamp(payload.strafe(), -1.0f, 1.0f);
                        float forward = Mth.clamp(payload.forward(), -1.0f, 1.0f);
                        float yaw = payload.yaw();

                        bike.setServerInput(strafe, forward, yaw);
                    }
                }
            });
        });
    }

    public static void sendBikeInput(int entityId, float strafe, float forward, float yaw) {
        // Called on the client. entityId is the bike's entity id, which the server looks up in the
        // sender's own level.
        NetworkManager.sendToServer(new BikeInputPayload(entityId, strafe, forward, yaw));
    }

    public record BikeInputPayload(int entityId, float strafe, float forward, float yaw)
            implements CustomPacketPayload {

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return BIKE_INPUT_TYPE;
        }
    }
}
