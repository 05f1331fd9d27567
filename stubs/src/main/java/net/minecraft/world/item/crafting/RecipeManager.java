// Stand-in for Minecraft's RecipeManager: the server's recipes, one vanilla recipe loaded.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RecipeManager {
    /**
     * Starts with just one stick recipe instead of loading every vanilla recipe from data.
     */
    private List<RecipeHolder<?>> recipes = List.of(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("stick"),
            new ShapedRecipe("", CraftingBookCategory.MISC, ShapedRecipePattern.of(Map.of('#', Ingredient.of(Items.OAK_PLANKS)), "#", "#"),
                    new ItemStack(Items.STICK, 4))));

    public Collection<RecipeHolder<?>> getRecipes() { return recipes; }

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        List<RecipeHolder<?>> replaced = new ArrayList<>();
        recipes.forEach(replaced::add);
        this.recipes = replaced;
    }
}
