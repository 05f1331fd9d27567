/*
 * Supplies GeckoLib resources for the green bike item. It shares the red bike geometry and
 * animation files and selects only the green texture.
 */
package com.alrinix.pokebike.client.model;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.GreenBikeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class GreenBikeItemModel extends GeoModel<GreenBikeItem> {
    @Override
    public ResourceLocation getModelResource(GreenBikeItem animatable) {
        return PokeBike.id("geo/red_bike.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GreenBikeItem animatable) {
        // Swapping this path is all that separates it from the other colour item models.
        return PokeBike.id("textures/entity/green_bike.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GreenBikeItem animatable) {
        return PokeBike.id("animations/red_bike.animation.json");
    }
}
