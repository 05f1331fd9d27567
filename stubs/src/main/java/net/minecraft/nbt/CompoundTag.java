// Stand-in for Minecraft's CompoundTag: saved data, unused here.
package net.minecraft.nbt;

/**
 * This holds nothing, whereas Minecraft's CompoundTag stores named tags.
 */
public class CompoundTag {
}
