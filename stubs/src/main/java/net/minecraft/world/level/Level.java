// Stand-in for Minecraft's Level: blocks, entities, collisions and the entity tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public Block getBlock(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }
    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }

    public boolean containsBlock(AABB box, Predicate<Block> test) {
        for (int x = Mth.floor(box.minX()); x < Math.ceil(box.maxX()); x++) {
            for (int y = Mth.floor(box.minY()); y < Math.ceil(box.maxY()); y++) {
                for (int z = Mth.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
                    if (test.test(getBlock(new BlockPos(x, y, z)))) return true;
                }
            }
        }
        return false;
    }

    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        if (containsBlock(box, Block::isSolid)) return false;
        for (Entity other : entities.values()) {
            // Every other entity blocks here, while Minecraft counts only collidable ones, such as
            // boats.
            if (other != entity && other.getBoundingBox().intersects(box)) return false;
        }
        return true;
    }

    public Entity getEntity(int id) { return entities.get(id); }
    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    /**
     * An entity with a taken id replaces the old one, and true is returned anyway; Minecraft's
     * server level refuses a duplicate UUID and returns false.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity.getId()); }

    public void tickEntities() {
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            entity.setOldPosAndRot();
            entity.tick();
        }
        for (Entity vehicle : getAllEntities()) {
            for (Entity rider : vehicle.getPassengers()) vehicle.positionRider(rider);
        }
    }
}
