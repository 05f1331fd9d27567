/*
 * Supplies GeckoLib resources for the blue bike item. It reuses the red bike geometry and
 * animation files and differs only by pointing at the blue texture.
 */
package com.alrinix.pokebike.client.model;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.BlueBikeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class BlueBikeItemModel extends GeoModel<BlueBikeItem> {
    @Override
    public ResourceLocation getModelResource(BlueBikeItem animatable) {
        // A new but equal location is built on each call.
        return PokeBike.id("geo/red_bike.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlueBikeItem animatable) {
        return PokeBike.id("textures/entity/blue_bike.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BlueBikeItem animatable) {
        return PokeBike.id("animations/red_bike.animation.json");
    }
}
