/*
 * Declares the four bike items and the wrench through a deferred item register in the pokebike
 * namespace, each with a maximum stack size of one. The constants are suppliers: each item object
 * is built by its lambda when the registry fires after register() is called. Other code, such as
 * the creative tab, reads the items through get().
 */
package com.alrinix.pokebike.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class PokeBikeItems {

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create("pokebike", Registries.ITEM);

    public static final RegistrySupplier<Item> RED_BIKE = ITEMS.register(
            "red_bike",
            () -> new RedBikeItem(new Item.Properties().stacksTo(1))
    );

    public static final RegistrySupplier<Item> BLUE_BIKE = ITEMS.register(
            "blue_bike",
            () -> new BlueBikeItem(new Item.Properties().stacksTo(1))
    );

    public static final RegistrySupplier<Item> YELLOW_BIKE = ITEMS.register(
            "yellow_bike",
            () -> new YellowBikeItem(new Item.Properties().stacksTo(1))
    );

    public static final RegistrySupplier<Item> GREEN_BIKE = ITEMS.register(
            "green_bike",
            () -> new GreenBikeItem(new Item.Properties().stacksTo(1))
    );

    public static final RegistrySupplier<Item> WRENCH = ITEMS.register(
            "wrench",
            () -> new WrenchItem(new Item.Properties().stacksTo(1))
    );

    private PokeBikeItems() {
    }

    public static void register() {
        // This must run before any of these suppliers is resolved.
        ITEMS.register();
    }
}
