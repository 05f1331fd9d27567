package com.alrinix.pokebike.item;

import net.minecraft.world.item.Item;

/**
 * Picks bikes up; BikeEntity.interact does the work when a bike is used with it.
 */
public final class WrenchItem extends Item {
    /**
     * This adds nothing to Item, so all its behaviour lives on the bike.
     */
    public WrenchItem(Item.Properties properties) {
        super(properties);
    }
}
