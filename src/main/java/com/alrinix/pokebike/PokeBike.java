/*
 * Holds the mod namespace constant and the shared logger. It registers entities, items, creative
 * tabs, networking and recipes in one fixed sequence. It also builds resource locations inside the
 * mod namespace.
 */
package com.alrinix.pokebike;

import com.alrinix.pokebike.entity.PokeBikeEntities;
import com.alrinix.pokebike.item.PokeBikeCreativeTabs;
import com.alrinix.pokebike.item.PokeBikeItems;
import com.alrinix.pokebike.network.PokeBikeNetwork;
import com.alrinix.pokebike.recipe.PokeBikeRecipes;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PokeBike {
    public static final String MOD_ID = "pokebike";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The private constructor stops this static-only holder from being instantiated.
     */
    private PokeBike() {
    }

    public static void init() {
        PokeBikeEntities.register();
        PokeBikeItems.register();
        PokeBikeCreativeTabs.register();
        PokeBikeNetwork.init();
        PokeBikeRecipes.register();
    }

    /**
     * Builds a location in the mod namespace; for example, id("geo/red_bike.geo.json") gives
     * pokebike:geo/red_bike.geo.json.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
