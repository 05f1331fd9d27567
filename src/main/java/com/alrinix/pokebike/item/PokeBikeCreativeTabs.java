/*
 * Declares the mod's creative-inventory tab through a deferred register in the pokebike namespace.
 * The tab uses the red bike as its icon and lists the four bikes and the wrench. Nothing is
 * registered until register() runs. The item suppliers are only resolved when the tab's icon or
 * contents are built, so the item registration has to have run by then.
 */
package com.alrinix.pokebike.item;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class PokeBikeCreativeTabs {

    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            "pokebike",
            Registries.CREATIVE_MODE_TAB
    );

    public static final RegistrySupplier<CreativeModeTab> POKEBIKE = TABS.register(
            "pokebike",
            () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.pokebike"))
                    .icon(() -> new ItemStack(PokeBikeItems.RED_BIKE.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted here.
                        output.accept(PokeBikeItems.RED_BIKE.get());
                        output.accept(PokeBikeItems.BLUE_BIKE.get());
                        output.accept(PokeBikeItems.YELLOW_BIKE.get());
                        output.accept(PokeBikeItems.GREEN_BIKE.get());
                        output.accept(PokeBikeItems.WRENCH.get());
                    })
                    .build()
    );

    private PokeBikeCreativeTabs() {
    }

    public static void register() {
        // Hands the deferred tab entry to the platform registry; before this, POKEBIKE cannot be
        // resolved.
        TABS.register();
    }
}
