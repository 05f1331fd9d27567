/*
 * Supplies GeckoLib resources for the red bike item. It uses the red bike geometry, animation and
 * texture, which the other colour item models reuse except for the texture.
 */
package com.alrinix.pokebike.client.model;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.RedBikeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class RedBikeItemModel extends GeoModel<RedBikeItem> {
    @Override
    public ResourceLocation getModelResource(RedBikeItem animatable) {
        return PokeBike.id("geo/red_bike.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RedBikeItem animatable) {
        // The only per-colour value; the other two paths match every item model.
        return PokeBike.id("textures/entity/red_bike.png");
    }

    @Override
    public ResourceLocation getAnimationResource(RedBikeItem animatable) {
        return PokeBike.id("animations/red_bike.animation.json");
    }
}
