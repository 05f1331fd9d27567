// Stand-in for Minecraft's Entity: moving, colliding, riding, damage and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private int id = nextId++;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Entity vehicle;
    private boolean removed, invisible;
    public double xOld, yOld, zOld;
    public float yRotO, xRotO;
    public int tickCount;
    public boolean hasImpulse;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }

    public float getViewYRot(float partialTick) {
        return partialTick == 1.0F ? yRot : yRotO + partialTick * (yRot - yRotO);
    }

    public void setYHeadRot(float yHeadRot) {}
    public void setYBodyRot(float yBodyRot) {}
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xOld = x;
        yOld = y;
        zOld = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() { return boxAt(x, y, z); }

    private AABB boxAt(double x, double y, double z) {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    private boolean collides(double x, double y, double z) {
        return level.containsBlock(boxAt(x, y, z), Block::isSolid);
    }

    public float maxUpStep() { return 0.0F; }

    /**
     * Much simpler than the game's box sweep: only downward motion is tested against blocks, so
     * rising never hits a ceiling. Each horizontal axis either moves fully, steps onto the top of
     * the current block layer, or stays put instead of sliding up to the wall. Other entities are
     * never collided with. Because maxUpStep is 0 unless a subclass overrides it, the step branch
     * does nothing for most entities.
     */
    public void move(MoverType type, Vec3 movement) {
        if (movement.y < 0 && collides(x, y + movement.y, z)) {
            // Lands on top of the block layer the feet reached.
            y = Math.floor(y + movement.y) + 1;
            setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
        } else {
            y += movement.y;
        }
        moveHorizontally(movement.x, 0);
        moveHorizontally(0, movement.z);
    }

    private void moveHorizontally(double dx, double dz) {
        double top = Math.floor(y) + 1;
        if (!collides(x + dx, y, z + dz)) {
            setPos(x + dx, y, z + dz);
        } else if (top - y <= maxUpStep() && !collides(x + dx, top, z + dz)) {
            setPos(x + dx, top, z + dz);
        }
    }

    public boolean isNoGravity() { return false; }
    public boolean isInLava() { return level.containsBlock(getBoundingBox(), block -> block == Blocks.LAVA); }

    public void tick() {
        tickCount++;
        // Besides counting ticks, this only applies 4 damage for each tick spent in lava; the
        // game's tick also sets fire and handles the void, water and more.
        if (isInLava()) hurt(new DamageSource(DamageTypes.LAVA), 4.0F);
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isInvulnerableTo(DamageSource source) { return false; }
    public boolean isPickable() { return false; }
    public boolean canCollideWith(Entity entity) { return false; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void discard() {
        ejectPassengers();
        stopRiding();
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        // Lacks the game's refusal of a vehicle that is itself riding on this entity, whether
        // directly or through other riders.
        if (vehicle == this.vehicle || !force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }

    protected boolean canRide(Entity vehicle) { return true; }
    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }
    protected void addPassenger(Entity passenger) { passengers.add(passenger); }
    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }

    public void stopRiding() {
        if (vehicle == null) return;
        Entity oldVehicle = vehicle;
        vehicle = null;
        oldVehicle.removePassenger(this);
        if (this instanceof LivingEntity living) {
            Vec3 landing = oldVehicle.getDismountLocationForPassenger(living);
            setPos(landing.x, landing.y, landing.z);
        }
    }

    public void ejectPassengers() { for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding(); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public Entity getVehicle() { return vehicle; }
    public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }

    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        // Puts the rider at the top of this box, where the game also applies riding offsets.
        moveFunction.accept(passenger, x, y + getBbHeight(), z);
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(x, y + getBbHeight(), z); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " at " + position() + " yaw " + yRot;
    }

    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
