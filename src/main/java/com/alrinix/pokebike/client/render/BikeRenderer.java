/*
 * Draws the bike entity through GeckoLib with a cutout render type and replaces the vanilla round
 * shadow with a thin rectangle stretched along the bike. render holds the shadow radius at zero
 * during the GeckoLib pass. Then, if the entity is visible and shadows are enabled, it rotates the
 * pose to the entity yaw and emits one textured quad just above the ground. Body rotation uses yaw
 * interpolated between ticks, death tilt is disabled, and no render offset is applied.
 */
package com.alrinix.pokebike.client.render;

import com.alrinix.pokebike.client.model.BikeModel;
import com.alrinix.pokebike.entity.BikeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class BikeRenderer extends GeoEntityRenderer<BikeEntity> {
    private static final ResourceLocation SHADOW_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/misc/shadow.png");

    public BikeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new BikeModel());
        // A zero radius keeps the vanilla dispatcher from drawing its own round shadow under the
        // bike.
        this.shadowRadius = 0.0f;
    }

    @Override
    public RenderType getRenderType(BikeEntity animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        // Cutout drops fully transparent texels without blending, so holes in the texture render
        // as gaps.
        return RenderType.entityCutout(texture);
    }

    @Override
    public void render(BikeEntity animatable, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Suppress the default round shadow; a stretched one is drawn instead
        float previousShadowRadius = this.shadowRadius;
        this.shadowRadius = 0.0f;
        super.render(animatable, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        // Restores the saved radius so the field is unchanged once render returns.
        this.shadowRadius = previousShadowRadius;

        // Skipped for invisible bikes and when entity shadows are turned off in the client
        // options.
        if (!animatable.isInvisible() && Minecraft.getInstance().options.entityShadows().get()) {
            // The quad spans 0.2 blocks across and 2.0 blocks along the length, centred on the
            // entity origin.
            float halfWidth = 0.10f;
            float halfLength = 1.0f;

            poseStack.pushPose();
            // A lift of 0.01 keeps the quad from z-fighting with the ground surface.
            poseStack.translate(0.0D, 0.01D, 0.0D);
            // Turns the quad so its long X extent follows the yaw; for example, yaw 90 gives a
            // 180-degree turn about the up axis.
            poseStack.mulPose(Axis.YP.rotationDegrees(270.0f - entityYaw));
            renderStretchedShadow(poseStack, bufferSource, halfWidth, halfLength, this.shadowStrength);
            // Popping undoes the translate and rotation, so later rendering sees the original
            // pose.
            poseStack.popPose();
        }
    }

    @Override
    protected float getDeathMaxRotation(BikeEntity animatable) {
        // Zero keeps the bike from tipping over during the death animation.
        return 0.0f;
    }

    @Override
    public Vec3 getRenderOffset(BikeEntity animatable, float partialTicks) {
        // No offset, so the model sits exactly at the entity position.
        return Vec3.ZERO;
    }

    @Override
    protected void applyRotations(BikeEntity animatable, PoseStack poseStack, float ageInTicks,
                                  float rotationYaw, float partialTick, float nativeScale) {
        // Interpolates from last tick's yRotO to the current yaw for smooth turning between ticks.
        // rotLerp takes the short way across the wrap, so 350 to 10 at half a tick gives 0.
        float interpolatedYaw = Mth.rotLerp(partialTick, animatable.yRotO, animatable.getYRot());
        super.applyRotations(animatable, poseStack, ageInTicks, interpolatedYaw, partialTick, nativeScale);
    }

    private void renderStretchedShadow(PoseStack poseStack, MultiBufferSource bufferSource,
                                       float halfWidth, float halfLength, float strength) {
        // The vanilla shadow texture under the entityShadow render type, which blends it
        // translucently over the ground.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityShadow(SHADOW_TEXTURE));
        PoseStack.Pose pose = poseStack.last();
        // A fixed alpha out of 255, giving the same darkness at every corner.
        int shadowAlpha = 114;

        float minX = -halfLength;
        float maxX = halfLength;
        float minZ = -halfWidth;
        float maxZ = halfWidth;

        // The four corners map to the texture corners, so the round shadow image is stretched over
        // the whole rectangle.
        addShadowVertex(consumer, pose, minX, 0.0f, minZ, shadowAlpha, 0.0f, 0.0f);
        addShadowVertex(consumer, pose, minX, 0.0f, maxZ, shadowAlpha, 0.0f, 1.0f);
        addShadowVertex(consumer, pose, maxX, 0.0f, maxZ, shadowAlpha, 1.0f, 1.0f);
        addShadowVertex(consumer, pose, maxX, 0.0f, minZ, shadowAlpha, 1.0f, 0.0f);
    }

    private void addShadowVertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z,
                                 int alpha, float u, float v) {
        // Black with the given alpha, zero overlay and light coordinates, and a normal pointing
        // straight up in the pose's space.
        consumer.addVertex(pose, x, y, z)
                .setColor(0, 0, 0, alpha)
                .setUv(u, v)
                .setUv1(0, 0)
                .setUv2(0, 0)
                .setNormal(pose, 0.0f, 1.0f, 0.0f);
    }
}
