// Stand-in for Minecraft's Items: the vanilla items the recipes name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item SADDLE = register("saddle");
    public static final Item BLACK_DYE = register("black_dye");
    public static final Item REDSTONE_BLOCK = register("redstone_block");
    public static final Item RED_WOOL = register("red_wool");
    public static final Item BLUE_WOOL = register("blue_wool");
    public static final Item YELLOW_WOOL = register("yellow_wool");
    public static final Item GREEN_WOOL = register("green_wool");
    public static final Item STICK = register("stick");
    public static final Item OAK_PLANKS = register("oak_planks");

    private static Item register(String id) {
        // Each entry is a plain Item, where the game uses block items for wool and planks.
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}
