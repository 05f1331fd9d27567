package com.alrinix.pokebike.item;

import com.alrinix.pokebike.client.model.YellowBikeItemModel;
import com.alrinix.pokebike.entity.PokeBikeEntities;

import net.minecraft.world.item.Item;

public final class YellowBikeItem extends BikeItem {
    public YellowBikeItem(Item.Properties properties) {
        // Neither the yellow bike type nor its model is fetched until needed.
        super(properties, PokeBikeEntities.YELLOW_BIKE, YellowBikeItemModel::new);
    }
}
