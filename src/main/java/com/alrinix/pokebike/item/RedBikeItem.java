package com.alrinix.pokebike.item;

import com.alrinix.pokebike.client.model.RedBikeItemModel;
import com.alrinix.pokebike.entity.PokeBikeEntities;

import net.minecraft.world.item.Item;

public final class RedBikeItem extends BikeItem {
    public RedBikeItem(Item.Properties properties) {
        // The red bike type and its item model are both supplied lazily.
        super(properties, PokeBikeEntities.RED_BIKE, RedBikeItemModel::new);
    }
}
