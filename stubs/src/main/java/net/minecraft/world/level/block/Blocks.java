// Stand-in for Minecraft's Blocks: the blocks used here.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block LAVA = new Block(false);
}
