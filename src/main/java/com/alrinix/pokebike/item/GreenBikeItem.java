package com.alrinix.pokebike.item;

import com.alrinix.pokebike.client.model.GreenBikeItemModel;
import com.alrinix.pokebike.entity.PokeBikeEntities;

import net.minecraft.world.item.Item;

public final class GreenBikeItem extends BikeItem {
    public GreenBikeItem(Item.Properties properties) {
        // The green bike type and model are both read lazily through the suppliers.
        super(properties, PokeBikeEntities.GREEN_BIKE, GreenBikeItemModel::new);
    }
}
