// Stand-in for Minecraft's EntityDataSerializer: a value's kind.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
