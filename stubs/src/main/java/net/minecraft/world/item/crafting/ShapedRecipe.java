// Stand-in for Minecraft's ShapedRecipe: a pattern and its result.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result) {
}
