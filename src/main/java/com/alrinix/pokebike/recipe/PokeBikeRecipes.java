/*
 * Adds shaped crafting recipes for the four bikes and the wrench to the server's recipe manager in
 * code, once the server has started. The hook copies the recipes already loaded, appends the five
 * built here and hands the whole list back through replaceRecipes, so the loaded recipes are kept.
 * Every bike uses the same shape and differs only in the wool colour and the result item.
 */
package com.alrinix.pokebike.recipe;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.PokeBikeItems;

import dev.architectury.event.events.common.LifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

public final class PokeBikeRecipes {

    private PokeBikeRecipes() {
    }

    public static void register() {
        // The injection is tied to SERVER_STARTED, so it runs against a recipe manager that
        // already holds the loaded recipes.
        LifecycleEvent.SERVER_STARTED.register(server -> injectRecipes(server.getRecipeManager()));
    }

    // Adds the mod's crafting recipes to the loaded ones in code
    private static void injectRecipes(RecipeManager recipeManager) {
        // The copy matters: replaceRecipes takes the complete list, so passing only the new
        // recipes would drop every loaded one.
        List<RecipeHolder<?>> recipes = new ArrayList<>(recipeManager.getRecipes());

        recipes.add(buildBikeRecipe("red_bike", Items.RED_WOOL, PokeBikeItems.RED_BIKE.get()));
        recipes.add(buildBikeRecipe("blue_bike", Items.BLUE_WOOL, PokeBikeItems.BLUE_BIKE.get()));
        recipes.add(buildBikeRecipe("green_bike", Items.GREEN_WOOL, PokeBikeItems.GREEN_BIKE.get()));
        recipes.add(buildBikeRecipe("yellow_bike", Items.YELLOW_WOOL, PokeBikeItems.YELLOW_BIKE.get()));
        recipes.add(buildWrenchRecipe());

        recipeManager.replaceRecipes(recipes);
    }

    private static RecipeHolder<ShapedRecipe> buildBikeRecipe(String id, Item wool, Item result) {
        // Map.of rejects duplicate keys, so each pattern symbol must appear exactly once.
        Map<Character, Ingredient> key = Map.of(
                'I', Ingredient.of(Items.IRON_INGOT),
                'S', Ingredient.of(Items.SADDLE),
                'B', Ingredient.of(Items.BLACK_DYE),
                'R', Ingredient.of(Items.REDSTONE_BLOCK),
                'W', Ingredient.of(wool)
        );

        // Rows read top to bottom: iron, saddle, iron; iron, wool, iron; black dye, redstone
        // block, black dye. For example, red wool in the centre yields the red bike.
        ShapedRecipePattern pattern = ShapedRecipePattern.of(key, "ISI", "IWI", "BRB");
        ResourceLocation recipeId = PokeBike.id(id);
        // The empty group string puts the recipe in no recipe-book group, and the result is a
        // single item.
        ShapedRecipe recipe = new ShapedRecipe("", CraftingBookCategory.MISC, pattern, new ItemStack(result));
        return new RecipeHolder<>(recipeId, recipe);
    }

    private static RecipeHolder<ShapedRecipe> buildWrenchRecipe() {
        Map<Character, Ingredient> key = Map.of(
                'I', Ingredient.of(Items.IRON_INGOT),
                'S', Ingredient.of(Items.STICK)
        );

        // The shape is a diagonal: iron at top middle, then a stick and iron in the middle row,
        // then a stick at bottom left. Spaces are empty slots.
        ShapedRecipePattern pattern = ShapedRecipePattern.of(key, " I ", " SI", "S  ");
        ResourceLocation recipeId = PokeBike.id("wrench");
        ShapedRecipe recipe = new ShapedRecipe("", CraftingBookCategory.MISC, pattern, new ItemStack(PokeBikeItems.WRENCH.get()));
        return new RecipeHolder<>(recipeId, recipe);
    }
}
