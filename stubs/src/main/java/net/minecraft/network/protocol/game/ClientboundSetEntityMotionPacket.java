// Stand-in for Minecraft's motion packet: sets a client copy's velocity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record ClientboundSetEntityMotionPacket(int id, Vec3 movement) implements Packet<Level> {
    public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.getId(), entity.getDeltaMovement()); }

    /**
     * Handled directly on a Level rather than a packet listener, and the vector is kept exact.
     */
    @Override
    public void handle(Level level) {
        Entity entity = level.getEntity(id);
        if (entity != null) entity.setDeltaMovement(movement);
    }
}
