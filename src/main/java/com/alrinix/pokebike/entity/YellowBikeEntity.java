/*
 * Yellow variant of BikeEntity that supplies its own texture and item and inherits everything else
 * unchanged.
 */
package com.alrinix.pokebike.entity;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.PokeBikeItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class YellowBikeEntity extends BikeEntity {
    public YellowBikeEntity(EntityType<? extends YellowBikeEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public ResourceLocation getBikeTexture() {
        // The file name matches the entity id yellow_bike, which the render test relies on when it
        // builds the expected texture from the type's key.
        return PokeBike.id("textures/entity/yellow_bike.png");
    }

    @Override
    public Item getBikeItem() {
        // The item is read from the registry holder each time it is needed.
        return PokeBikeItems.YELLOW_BIKE.get();
    }
}
