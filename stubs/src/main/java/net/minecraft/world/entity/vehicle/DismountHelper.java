// Stand-in for Minecraft's DismountHelper: where a rider can stand.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class DismountHelper {
    /**
     * Ignores the type and the flag and checks only for solid blocks, not the entity's collision
     * box.
     */
    public static Vec3 findSafeDismountLocation(EntityType<?> type, Level level, BlockPos pos, boolean ignoreInvalidPositions) {
        boolean fits = !level.getBlock(pos).isSolid() && !level.getBlock(pos.above()).isSolid();
        return fits && level.getBlock(pos.below()).isSolid() ? Vec3.atBottomCenterOf(pos) : null;
    }
}
