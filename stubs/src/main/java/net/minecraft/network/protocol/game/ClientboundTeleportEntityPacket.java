// Stand-in for Minecraft's teleport packet: sets a client copy's position.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public record ClientboundTeleportEntityPacket(int id, double x, double y, double z, float yRot) implements Packet<Level> {
    public ClientboundTeleportEntityPacket(Entity entity) {
        this(entity.getId(), entity.getX(), entity.getY(), entity.getZ(), entity.getYRot());
    }

    @Override
    public void handle(Level level) {
        Entity entity = level.getEntity(id);
        // Jumps at once and keeps the client's own pitch, while the game's packet also carries
        // pitch.
        if (entity != null) entity.moveTo(x, y, z, yRot, entity.getXRot());
    }
}
