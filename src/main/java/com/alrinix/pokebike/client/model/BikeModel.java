/*
 * Tells GeckoLib which geometry, texture and animation files to use for a bike entity. Geometry
 * and animation are shared constants built once. The texture is asked of each entity, so entities
 * can differ in texture while sharing one model.
 */
package com.alrinix.pokebike.client.model;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.entity.BikeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class BikeModel extends GeoModel<BikeEntity> {
    /**
     * Built once at class load and returned for every entity.
     */
    private static final ResourceLocation MODEL =
            PokeBike.id("geo/red_bike.geo.json");
    private static final ResourceLocation ANIMATION =
            PokeBike.id("animations/red_bike.animation.json");

    @Override
    public ResourceLocation getModelResource(BikeEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(BikeEntity animatable) {
        // The texture comes from the entity itself, so it can vary per instance instead of being
        // fixed here.
        return animatable.getBikeTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(BikeEntity animatable) {
        return ANIMATION;
    }
}
