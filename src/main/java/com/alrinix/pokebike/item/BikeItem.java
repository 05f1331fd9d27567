/*
 * Gives the colour items one placement path and one GeckoLib item renderer; each subclass passes
 * in the entity type to spawn and a factory for its item model. On the server, useOn hands
 * placement to BikeSpawner at the block next to the clicked face, using the player's yaw, and
 * removes one item from the hand only when spawning returns CONSUME. On the client, useOn only
 * reports success. GeckoLib asks the item for its render provider and its instance cache. No
 * animation controllers are registered, so the item model plays no animation.
 */
package com.alrinix.pokebike.item;

import com.alrinix.pokebike.entity.BikeEntity;
import com.alrinix.pokebike.entity.BikeSpawner;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared base of the bike items: each places its own colour's bike and draws with its item model.
 */
public abstract class BikeItem extends Item implements GeoItem {
    /**
     * There is one cache per Item object, and a registered item is a single object shared by all
     * its stacks.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both suppliers are resolved lazily: bikeType on every use, and itemModel once each time a
     * renderer is created.
     */
    private final Supplier<? extends EntityType<? extends BikeEntity>> bikeType;
    private final Supplier<? extends GeoModel<? extends BikeItem>> itemModel;

    protected BikeItem(Item.Properties properties, Supplier<? extends EntityType<? extends BikeEntity>> bikeType,
                       Supplier<? extends GeoModel<? extends BikeItem>> itemModel) {
        super(properties);
        this.bikeType = bikeType;
        this.itemModel = itemModel;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // The client spawns nothing and leaves placement and the stack change to the server's own
        // call.
        if (level.isClientSide) {
            return InteractionResult.sidedSuccess(true);
        }

        Player player = context.getPlayer();
        // The spawn position is the block adjacent to the clicked face; for example, clicking the
        // top of (0,63,0) targets (0,64,0), as the tests do.
        InteractionResult result = BikeSpawner.spawnBike(bikeType.get(), level,
                context.getClickedPos().relative(context.getClickedFace()), player.getYRot(), player);
        // Only CONSUME costs an item; a FAIL for an occupied or blocked spot leaves the stack as
        // it was, as the second blue-bike placement in the tests shows.
        if (result == InteractionResult.CONSUME) {
            context.getItemInHand().shrink(1);
        }
        return result;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // One renderer is built per request and then returned for every getGeoItemRenderer call on
        // that provider.
        GeoItemRenderer<?> renderer = new GeoItemRenderer<>(itemModel.get());
        consumer.accept(new GeoRenderProvider() {
            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
