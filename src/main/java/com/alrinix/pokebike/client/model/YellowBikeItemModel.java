/*
 * Supplies GeckoLib resources for the yellow bike item. It shares the red bike geometry and
 * animation files and selects only the yellow texture.
 */
package com.alrinix.pokebike.client.model;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.YellowBikeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class YellowBikeItemModel extends GeoModel<YellowBikeItem> {
    @Override
    public ResourceLocation getModelResource(YellowBikeItem animatable) {
        return PokeBike.id("geo/red_bike.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(YellowBikeItem animatable) {
        // Swapping this path is all that separates it from the other colour item models.
        return PokeBike.id("textures/entity/yellow_bike.png");
    }

    @Override
    public ResourceLocation getAnimationResource(YellowBikeItem animatable) {
        return PokeBike.id("animations/red_bike.animation.json");
    }
}
