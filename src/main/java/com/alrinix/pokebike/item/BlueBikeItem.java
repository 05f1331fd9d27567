package com.alrinix.pokebike.item;

import com.alrinix.pokebike.client.model.BlueBikeItemModel;
import com.alrinix.pokebike.entity.PokeBikeEntities;

import net.minecraft.world.item.Item;

public final class BlueBikeItem extends BikeItem {
    public BlueBikeItem(Item.Properties properties) {
        // The entity type is read on use, and the model when the renderer is made.
        super(properties, PokeBikeEntities.BLUE_BIKE, BlueBikeItemModel::new);
    }
}
