// Stand-in for GeckoLib's GeoItemRenderer: renders an item's model.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public record GeoItemRenderer<T extends Item & GeoAnimatable>(GeoModel<T> getGeoModel) implements GeoRenderer<T> {
    /**
     * No display context, light or overlay is taken, unlike GeckoLib's renderByItem.
     */
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource) {
        defaultRender(poseStack, (T) stack.getItem(), bufferSource, 1.0F);
    }
}
