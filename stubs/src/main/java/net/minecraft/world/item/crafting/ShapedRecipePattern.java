// Stand-in for Minecraft's ShapedRecipePattern: rows and their key.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

/**
 * Rows and keys are not checked here, unlike Minecraft, which rejects unequal row widths and
 * unused or undefined symbols.
 */
public record ShapedRecipePattern(Map<Character, Ingredient> key, List<String> rows) {
    public static ShapedRecipePattern of(Map<Character, Ingredient> key, String... rows) {
        return new ShapedRecipePattern(key, List.of(rows));
    }
}
