// Stand-in for Minecraft's Packet: handled where it arrives.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T handler);
}
