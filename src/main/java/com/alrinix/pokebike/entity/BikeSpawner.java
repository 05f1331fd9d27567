/*
 * Creates a bike of the given type on the clicked block, facing the given yaw, and mounts the
 * placing player. It returns FAIL if the type cannot be created or the bike would collide where it
 * stands, otherwise CONSUME.
 */
package com.alrinix.pokebike.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class BikeSpawner {
    private static final double SPAWN_OFFSET = 0.01D;

    private BikeSpawner() {}

    public static InteractionResult spawnBike(
            EntityType<? extends BikeEntity> bikeType,
            Level level,
            BlockPos clickedPos,
            float yaw,
            LivingEntity placer
    ) {
        BikeEntity bikeEntity = bikeType.create(level);
        if (bikeEntity == null) {
            return InteractionResult.FAIL;
        }

        // Centred on the block's bottom face, raised 0.01 so the box does not start inside the
        // floor.
        Vec3 spawnVec = Vec3.atBottomCenterOf(clickedPos).add(0, SPAWN_OFFSET, 0);

        bikeEntity.moveTo(
                spawnVec.x,
                spawnVec.y,
                spawnVec.z,
                yaw,
                0.0F
        );

        // Checked before adding, so a failed placement leaves nothing in the world.
        if (!level.noCollision(bikeEntity)) {
            return InteractionResult.FAIL;
        }

        level.addFreshEntity(bikeEntity);

        if (placer instanceof Player player) {
            // Forcing skips the player's canRide and the bike's passenger checks.
            player.startRiding(bikeEntity, true);
        }

        return InteractionResult.CONSUME;
    }
}
