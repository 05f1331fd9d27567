/*
 * A rideable vehicle that one player mounts and steers. Physics always runs on the server, and
 * also on the client whose player is driving. Each tick, the rider's strafe, forward and yaw
 * become a fixed-speed horizontal velocity turned to the bike's facing, followed by gravity, a
 * collision-aware move and friction. The driving client sends its input to the server, which
 * stores it through setServerInput and replays it, while a synced flag tells other clients whether
 * input is held. On dismount the server snaps and broadcasts its state, then freezes physics for
 * one tick, and the GeckoLib animation speed follows horizontal speed.
 */
package com.alrinix.pokebike.entity;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.item.PokeBikeItems;
import com.alrinix.pokebike.network.PokeBikeNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BikeEntity extends Entity implements GeoEntity {
    /**
     * Set to 1 by removePassenger on the server; tick counts it down and skips input, gravity and
     * movement while it is above zero.
     */
    private int dismountFreezeTicks = 0;          // >0 = freeze this many ticks
    /**
     * Snapshot written by the server during the dismount freeze and on dismount, and by the
     * driving client after each local physics step.
     */
    private Vec3 committedPos = Vec3.ZERO;        // “truth” position
    private Vec3 committedVel = Vec3.ZERO;        // “truth” velocity

    private static final float PASSENGER_OFFSET = -0.4f;
    /**
     * Horizontal speed in blocks per tick. Input is normalized, so diagonal movement is no faster
     * than straight movement.
     */
    private static final double MOVE_SPEED = 0.55D;
    /**
     * Lets the moving bike climb full one-block ledges.
     */
    private static final float STEP_HEIGHT = 1.0F;

    /**
     * Both fields are touched only by the movement animation controller: the smoothed playback
     * speed and a count of consecutive near-stationary evaluations.
     */
    private float animSpeedSmoothed = 1f;
    private int animStopDelayTicks = 0;

    /**
     * Latest input from setServerInput. The server reads strafe and forward from here, and
     * non-driving clients read all three.
     */
    private float serverStrafe;
    private float serverForward;
    private float serverYaw;

    /**
     * Per-tick multiplier used by applyFriction. Horizontal speed keeps 65% (0.55 becomes about
     * 0.36, then 0.23), while the 1.0 leaves vertical speed, and so built-up gravity, unchanged.
     */
    private static final Vector3f DECELERATION = new Vector3f(0.65f, 1.0f, 0.65f);

    /**
     * Yaw step caps in degrees per tick for rotateTowards: at most 40 when following the rider's
     * view, at most 8 when a riderless bike turns toward its velocity, and never below 8.
     */
    private static final float PASSENGER_ROTATION_LERP_STEP = 40.0f;
    private static final float PASSENGER_MIN_ROTATION_LERP_STEP = 8.0f;
    private static final float VELOCITY_ROTATION_LERP_STEP = 8.0f;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean hasMovementInput;
    /**
     * Lets clients that are not driving know whether the rider holds input. Only
     * handlePassengerInput with sendPacket writes it, which is the server path.
     */
    private static final EntityDataAccessor<Boolean> DATA_MOVEMENT_INPUT = SynchedEntityData.defineId(BikeEntity.class, EntityDataSerializers.BOOLEAN);
    public ResourceLocation getBikeTexture() { return PokeBike.id("textures/entity/red_bike.png"); }
    public Item getBikeItem() { return PokeBikeItems.RED_BIKE.get(); }

    public BikeEntity(EntityType<? extends BikeEntity> type, Level level) { super(type, level); }

    private void storeServerStateNow() {
        committedPos = position();
        committedVel = getDeltaMovement();
    }

    /**
     * Setting the old position and rotation equal to the current ones drops interpolation from the
     * last tick, so the next frame starts at the current pose instead of sliding.
     */
    private void commitServerStateForDismount() {
        // Snap old->new interpolation endpoints to current state
        this.xOld = this.getX();
        this.yOld = this.getY();
        this.zOld = this.getZ();
    
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    
        // Store server truth
        this.committedPos = this.position();
        this.committedVel = this.getDeltaMovement();
    }

    /**
     * Sends an absolute position packet and a velocity packet to every tracking player, so they
     * get the committed state at once instead of at the next regular tracker update. Does nothing
     * on the client.
     */
    private void syncServerStateToTrackersNow() {
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.getChunkSource().broadcast(this, new ClientboundTeleportEntityPacket(this));
            serverLevel.getChunkSource().broadcast(this, new ClientboundSetEntityMotionPacket(this));
        }
    }

    private void requestOneTickFreezeAfterDismount() {
        this.dismountFreezeTicks = 1; // freeze is applied in tick()
    }

    @Override
    public float maxUpStep() { return STEP_HEIGHT; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_MOVEMENT_INPUT, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {

    }

    /**
     * Holds input for handlePassengerInput to use on the next tick. On the server, the stored yaw
     * is replaced each tick by the rider's own yaw.
     */
    public void setServerInput(float strafe, float forward, float yaw) {
        this.serverStrafe = strafe;
        this.serverForward = forward;
        this.serverYaw = yaw;
    }

    @Override
    public void tick() {
        super.tick();
    
        if (!this.level().isClientSide) {
            // Post-dismount freeze: hold the current state for one tick
            if (dismountFreezeTicks > 0) {
                dismountFreezeTicks--;
    
                // Keep the world state constant (this also stops gravity-from-creeping in)
                storeServerStateNow();
                return;
            }
    
            // Lava discards the bike outright, with no item dropped.
            if (this.isInLava() && !this.isRemoved()) {
                destroyInLava();
                return;
            }
    
            // The order matters: input replaces horizontal velocity, gravity adds to vertical,
            // move resolves collisions, then friction decays what is left.
            handlePassengerInput(true, true);
            applyGravity();
            this.move(MoverType.SELF, this.getDeltaMovement());
            applyFriction();
        } else {
            // Only the client whose player drives simulates motion. Other clients only update
            // rotation and rely on position updates from the server.
            boolean localDriver = isControlledByLocalInstance();
            handlePassengerInput(localDriver, false);
    
            if (localDriver) {
                applyGravity();
                this.move(MoverType.SELF, this.getDeltaMovement());
                applyFriction();
                storeServerStateNow();
            }
        }
    
        // Runs on both sides after movement; the freeze and lava branches return before reaching
        // it.
        updateOrientation();
    }

    // ----- Lava handling -----
    private void destroyInLava() {
        this.discard();
    }

    @Override
    protected void removePassenger(Entity passenger) {
        // Committing before and after the superclass call makes the snapshot and old-position
        // fields match the state once the rider is gone. The freeze keeps the next server tick
        // from moving the bike.
        if (!this.level().isClientSide) {
            commitServerStateForDismount();
            this.requestOneTickFreezeAfterDismount();
        }

        super.removePassenger(passenger);

        if (!this.level().isClientSide) {
            commitServerStateForDismount();
            // Sent after removal so tracking clients receive the state after dismount.
            this.syncServerStateToTrackersNow();
        }


    }

    // ----- Damage / collisions -----
    @Override
    public boolean isPickable() {
        return true;
    }

    /**
     * Only lava and falling out of the world get through; every other source is ignored, so
     * attacks cannot break the bike.
     */
    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        if (source.is(DamageTypes.LAVA)) return false;
        if (source.is(DamageTypes.FELL_OUT_OF_WORLD)) return false;
        return true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) return false;
        // Damage is resolved only on the server, and a bike that is already removed ignores
        // further hits.
        if (this.level().isClientSide || this.isRemoved()) return false;

        if (source.is(DamageTypes.LAVA)) {
            this.destroyInLava();
            return true;
        }

        // Discarded without dropping an item, as with lava.
        if (source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
            this.discard();
            return true;
        }

        return false;
    }

    @Override
    public boolean canCollideWith(Entity entity) {
        return true;
    }

    /**
     * The bike itself never mounts another entity.
     */
    @Override
    protected boolean canRide(Entity entity) {
        return false;
    }

    @Override
    protected void positionRider(Entity rider, Entity.MoveFunction moveFunc) {
        if (rider instanceof Player) {
            // The offset is purely vertical, so rotating it by the bike's yaw leaves it unchanged;
            // the rider sits directly above the bike's origin.
            double yOffset = getPassengerAttachmentOffset(rider);
            Vec3 pos = new Vec3(0, yOffset, 0).yRot(-this.getYRot() * ((float)Math.PI / 180F));

            moveFunc.accept(rider, this.getX() + pos.x, this.getY() + pos.y, this.getZ() + pos.z);

            if (rider instanceof LivingEntity living) {
                // Setting both current and previous body yaw to the head yaw keeps the rider's
                // body facing where they look, with no interpolation lag.
                float headYaw = living.getYHeadRot();
                living.setYBodyRot(headYaw);
                living.yBodyRotO = headYaw;
                return;
            }

            return;
        }

        super.positionRider(rider, moveFunc);
    }


    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // One rider at most, and only a player.
        return this.getPassengers().isEmpty() && passenger instanceof Player;
    }

    public LivingEntity getControllingPassenger() {
        // The first passenger drives; the result is null when there is none or it is not a living
        // entity.
        var passenger = this.getFirstPassenger();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The wrench, held in the hand being used, picks the bike up instead of mounting it.
        boolean retrieve = stack.is(PokeBikeItems.WRENCH.get());
        if (retrieve) {
            // Runs on the server only, and the isRemoved check keeps a bike that is already
            // discarded from giving a second item.
            if (!this.level().isClientSide && !this.isRemoved()) {
                // Drop any passengers
                this.ejectPassengers();

                // Give bike item back once
                ItemStack drop = new ItemStack(getBikeItem());
                // With a full inventory the item is dropped into the world at the player.
                if (!player.addItem(drop)) {
                    player.drop(drop, false);
                }

                // Remove the entity
                this.discard();
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // Any other item, or an empty hand, mounts the player when no one is riding. Only the
        // server starts the ride; the client only reports success.
        if (this.getControllingPassenger() == null && !this.level().isClientSide) {
            player.startRiding(this);
        }

        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity user) {
        // Tries the four horizontal neighbour blocks and returns the first where the rider fits,
        // then the bike's own block, and finally the default vehicle behaviour.
        BlockPos base = this.blockPosition();
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            Vec3 safe = DismountHelper.findSafeDismountLocation(user.getType(), this.level(), base.relative(dir), false);
            if (safe != null) return safe;
        }

        Vec3 fallback = DismountHelper.findSafeDismountLocation(user.getType(), this.level(), base, false);
        return fallback != null ? fallback : super.getDismountLocationForPassenger(user);
    }

    // ----- Input processing -----
    private void handlePassengerInput(boolean updateMotion, boolean sendPacket) {
        LivingEntity controller = this.getControllingPassenger();
        // With no rider, motion is not overwritten, so a riderless bike keeps sliding and loses
        // 35% of its horizontal speed each tick.
        if (controller == null) {
            this.hasMovementInput = false;
            if (sendPacket) this.entityData.set(DATA_MOVEMENT_INPUT, false);
            return;
        }

        float strafe;
        float forward;
        float yaw;

        // Input has three sources. The driving client reads its player's raw movement and, when
        // simulating, sends it. The server uses the last received strafe and forward with the
        // rider's current yaw. Other clients reuse the stored fields.
        if (this.level().isClientSide && this.isControlledByLocalInstance()) {
            strafe = controller.xxa;
            forward = controller.zza;
            yaw = controller.getYRot();
            if (updateMotion) PokeBikeNetwork.sendBikeInput(this.getId(), strafe, forward, yaw);
        } else if (!this.level().isClientSide) {
            strafe = this.serverStrafe;
            forward = this.serverForward;
            yaw = controller.getYRot();
            this.serverYaw = yaw;
        } else {
            strafe = this.serverStrafe;
            forward = this.serverForward;
            yaw = this.serverYaw;
        }

        // Clients turn gradually toward the rider's view. The server snaps straight to the rider's
        // yaw, so its facing never lags.
        if (this.level().isClientSide) {
            updateRotationFromPassenger(controller);
        } else {
            this.setYRot(yaw);
            this.yRotO = yaw;
            this.setYHeadRot(yaw);
        }

        Vec3 input = new Vec3(strafe, 0.0D, forward);
        // Anything above a tiny epsilon counts as input, and normalization then gives full speed
        // even for a partial value such as 0.3.
        this.hasMovementInput = input.lengthSqr() > 1.0E-6;
        if (sendPacket) this.entityData.set(DATA_MOVEMENT_INPUT, this.hasMovementInput);

        if (updateMotion) {
            // Example: strafe 1 and forward 1 normalize to about (0.707, 0, 0.707) and scale to
            // about (0.389, 0, 0.389) before rotating by yaw; total speed stays 0.55.
            Vec3 horizontal = this.hasMovementInput
                    ? input.normalize().scale(MOVE_SPEED).yRot(-this.getYRot() * ((float)Math.PI / 180F))
                    : Vec3.ZERO;

            Vec3 currentMotion = this.getDeltaMovement();
            // Horizontal motion is replaced rather than added, so there is no acceleration ramp.
            // Vertical motion is kept so that falls continue.
            this.setDeltaMovement(horizontal.x, currentMotion.y, horizontal.z);

            if (!this.level().isClientSide) {
                // Marks the velocity as changed so the server sends the new motion to tracking
                // clients.
                this.hasImpulse = true;
            }
        }

    }

    // ----- Physics -----
    protected void applyGravity() {
        // Adds 0.08 downward each tick unless gravity is turned off.
        if (!this.isNoGravity()) {
            this.setDeltaMovement(this.getDeltaMovement().add(0, -0.08, 0));
        }
    }

    private void applyFriction() {
        this.setDeltaMovement(this.getDeltaMovement().multiply(DECELERATION.x(), DECELERATION.y(), DECELERATION.z()));
    }

    private double getPassengerAttachmentOffset(Entity rider) {
        // For a bike 1.4 high and a standing player 1.8 high: 0.7 - 0.4 + 0.18 = 0.48 above the
        // bike's base.
        return this.getBbHeight() * 0.5f + PASSENGER_OFFSET + rider.getBbHeight() * 0.1f;
    }

    private void updateOrientation() {
        // A ridden bike keeps body and head on the yaw set by input handling. A riderless bike
        // turns toward the direction it is sliding, or holds still.
        if (this.isVehicle()) {
            this.setYBodyRot(this.getYRot());
            this.setYHeadRot(this.getYRot());
            return;
        }

        Vec3 v = this.getDeltaMovement();

        if (v.horizontalDistanceSqr() > 1.0E-4) {
            // Converts velocity to Minecraft yaw, where 0 faces +Z. Moving along +Z gives 90 - 90
            // = 0, and moving along +X gives 0 - 90 = -90.
            float targetYaw = (float)(Mth.atan2(v.z, v.x) * Mth.RAD_TO_DEG) - 90f;
            rotateTowards(targetYaw, VELOCITY_ROTATION_LERP_STEP);
        }
        else {
            // Matching the previous yaw to the current one keeps render interpolation from
            // wobbling while the bike stands still.
            this.yRotO = this.getYRot();
            this.setYBodyRot(this.getYRot());
            this.setYHeadRot(this.getYRot());
        }
    }

    private boolean isMoving() {
        LivingEntity controller = this.getControllingPassenger();
        if (controller == null) return false;

        boolean input = false;

        if (this.level().isClientSide) {
            if (this.isControlledByLocalInstance()) {
                // Local driver: use the locally computed value
                input = this.hasMovementInput;
            } else {
                // For remote riders, trust synced data
                input = this.entityData.get(DATA_MOVEMENT_INPUT);
            }
        } else {
            // On server, use the locally computed value
            input = this.hasMovementInput;
        }

        // Counts as moving when input is held or horizontal speed is still noticeable (above 0.01
        // blocks per tick).
        return input || this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4;
    }

    public boolean isControlledByLocalInstance() {
        // True only on the client whose own player is the first passenger.
        return this.getControllingPassenger() instanceof Player player && player.isLocalPlayer();
    }

    private void updateRotationFromPassenger(LivingEntity passenger) {
        // The target is the passenger's yaw at full partial tick, with steps of up to 40 degrees.
        float targetYaw = passenger.getViewYRot(1.0F);
        rotateTowards(targetYaw, PASSENGER_ROTATION_LERP_STEP);
    }

    private void rotateTowards(float targetYaw, float maxStep) {
        float currentYaw = this.getYRot();
        float diff = Math.abs(Mth.degreesDifference(currentYaw, targetYaw));
        // The step is 45% of the shortest remaining angle, clamped to between 8 and maxStep.
        // Example: from 0 toward 60, the diff is 60, the step 27 and the new yaw 27; next the diff
        // is 33 and the step about 14.9. A diff of 5 gives a step of 8, and approachDegrees stops
        // at the target.
        float lerpStep = Mth.clamp(diff * 0.45f, PASSENGER_MIN_ROTATION_LERP_STEP, maxStep);
        float newYaw = Mth.approachDegrees(currentYaw, targetYaw, lerpStep);

        // The previous yaw is the value before this step, so rendering interpolates across exactly
        // this step.
        this.yRotO = currentYaw;
        this.setYRot(newYaw);
        this.setYBodyRot(newYaw);
        this.setYHeadRot(newYaw);
    }

    /**
     * One looping clip, which the movement controller replays at varying speed.
     */
    private static final RawAnimation BIKE_LOOP = RawAnimation.begin()
            .thenLoop("animation");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes switching between playing and stopped immediate.
        controllers.add(new AnimationController<>(this, "movement", 0, state -> {
            if (this.isVehicle() && this.getControllingPassenger() != null) {
                double v = this.getDeltaMovement().horizontalDistance();

                final double STOP_THRESHOLD = 0.0025;
                final double BASE_SPEED = 0.10;

                // Target speed is horizontal speed relative to 0.10, clamped to 0–3. Full speed
                // 0.55 would give 5.5, so it caps at 3.
                float target = (float)(v / BASE_SPEED);
                target = Mth.clamp(target, 0.0f, 3.0f);

                final float SMOOTH = 0.18f;
                // Each evaluation moves 18% of the way toward the target: from 1 toward 3 it gives
                // 1.36, then about 1.66.
                this.animSpeedSmoothed = Mth.lerp(SMOOTH, this.animSpeedSmoothed, target);

                if (v < STOP_THRESHOLD) this.animStopDelayTicks++;
                else this.animStopDelayTicks = 0;

                // Stops only after more than eight evaluations in a row below the threshold, and
                // once the smoothed speed has decayed under 0.08, so brief slowdowns don't
                // flicker.
                if (this.animStopDelayTicks > 8 && this.animSpeedSmoothed < 0.08f) {
                    this.animSpeedSmoothed = 0f;
                    return PlayState.STOP;
                }

                // The 0.08 floor keeps the loop moving while the speed decays.
                state.getController().setAnimationSpeed(Math.max(0.08f, this.animSpeedSmoothed));
                state.setAndContinue(BIKE_LOOP);
                return PlayState.CONTINUE;
            }

            // No rider: reset so that the next ride starts smoothing from zero.
            this.animSpeedSmoothed = 0f;
            this.animStopDelayTicks = 0;
            return PlayState.STOP;
        }));
    }


    @Override
    public double getTick(Object o) {
        // The animation clock is the entity's tick count.
        return this.tickCount;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
