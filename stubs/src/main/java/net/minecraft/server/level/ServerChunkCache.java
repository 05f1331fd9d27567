// Stand-in for Minecraft's ServerChunkCache: hands entity packets to the client level.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerChunkCache {
    @SuppressWarnings("unchecked")
    public void broadcast(Entity entity, Packet<?> packet) {
        Level client = Minecraft.getInstance().level;
        if (client != null) ((Packet<Level>) packet).handle(client);
    }
}
