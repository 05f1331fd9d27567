/*
 * Declares the four bike entity types in a deferred registry. Each is a MISC-category type with a
 * 1.3 by 1.4 hitbox, eye height 0.9 and a client tracking range of 10 chunks. They differ only in
 * the entity class each constructs. The builders run through suppliers, so no type exists until
 * register() has been called during setup and the registry has been populated. Code that calls
 * get() on these suppliers must run after that point.
 */
package com.alrinix.pokebike.entity;

import com.alrinix.pokebike.PokeBike;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class PokeBikeEntities {
    /**
     * The namespace is a literal here, while resourceKey uses PokeBike.id. The two must agree for
     * the id passed to build to match the registered name.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create("pokebike", Registries.ENTITY_TYPE);

    /**
     * build receives the full namespaced id string as the type's identifier.
     */
    public static final RegistrySupplier<EntityType<BikeEntity>> RED_BIKE =
            ENTITIES.register("red_bike", () -> EntityType.Builder.of(BikeEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f)
                    .eyeHeight(0.9f)
                    .clientTrackingRange(10)
                    .build(resourceKey("red_bike").location().toString()));

    public static final RegistrySupplier<EntityType<BlueBikeEntity>> BLUE_BIKE =
            ENTITIES.register("blue_bike", () -> EntityType.Builder.of(BlueBikeEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f)
                    .eyeHeight(0.9f)
                    .clientTrackingRange(10)
                    .build(resourceKey("blue_bike").location().toString()));

    public static final RegistrySupplier<EntityType<YellowBikeEntity>> YELLOW_BIKE =
            ENTITIES.register("yellow_bike", () -> EntityType.Builder.of(YellowBikeEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f)
                    .eyeHeight(0.9f)
                    .clientTrackingRange(10)
                    .build(resourceKey("yellow_bike").location().toString()));

    public static final RegistrySupplier<EntityType<GreenBikeEntity>> GREEN_BIKE =
            ENTITIES.register("green_bike", () -> EntityType.Builder.of(GreenBikeEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f)
                    .eyeHeight(0.9f)
                    .clientTrackingRange(10)
                    .build(resourceKey("green_bike").location().toString()));

    private PokeBikeEntities() {}

    /**
     * Must be called once during initialization for the four entries to be registered.
     */
    public static void register() {
        ENTITIES.register();
    }

    /**
     * Builds the namespaced key for an entity type path, used only to produce the id string for
     * build.
     */
    private static ResourceKey<EntityType<?>> resourceKey(String path) {
        return ResourceKey.create(Registries.ENTITY_TYPE, PokeBike.id(path));
    }
}
