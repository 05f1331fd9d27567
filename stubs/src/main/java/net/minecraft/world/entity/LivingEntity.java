// Stand-in for Minecraft's LivingEntity: keys, head and body yaw.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Keeps Entity's zero step height, while the game's living entities step 0.6 by default.
 */
public abstract class LivingEntity extends Entity {
    public float xxa;
    public float zza;
    public float yBodyRot;
    public float yBodyRotO;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getYHeadRot() { return yHeadRot; }

    @Override
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    @Override
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }
}
