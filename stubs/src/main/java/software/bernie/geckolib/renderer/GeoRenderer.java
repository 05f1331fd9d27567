// Stand-in for GeckoLib's GeoRenderer: loads the model's files, runs its controllers, takes its buffer.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityCutoutNoCull(texture);
    }

    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, float partialTick) {
        GeoModel<T> model = getGeoModel();
        // The geometry is parsed only as a check, while GeckoLib builds the rendered bones from
        // it.
        read(model.getModelResource(animatable)).getAsJsonArray("minecraft:geometry").get(0);
        JsonObject animations = read(model.getAnimationResource(animatable)).getAsJsonObject("animations");
        ResourceLocation texture = model.getTextureResource(animatable);
        read(texture);
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
            controller.process();
            if (controller.getCurrentRawAnimation() == null) continue;
            for (String name : controller.getCurrentRawAnimation().getAnimationNames()) {
                if (!animations.has(name)) throw new IllegalStateException("No animation " + name + " in " + model.getAnimationResource(animatable));
            }
        }
        // The model is not baked into vertices; its render type's buffer is taken, as drawing does.
        bufferSource.getBuffer(getRenderType(animatable, texture, bufferSource, partialTick));
    }

    /**
     * This reads the classpath on every render and throws on a missing file; GeckoLib loads these
     * files once, at resource reload.
     */
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.namespace() + "/" + location.path();
        try (InputStream in = GeoRenderer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return path.endsWith(".json") ? JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject() : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
