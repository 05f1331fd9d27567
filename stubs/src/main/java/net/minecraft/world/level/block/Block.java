// Stand-in for Minecraft's Block: solid or not.
package net.minecraft.world.level.block;

public record Block(boolean isSolid) {}
