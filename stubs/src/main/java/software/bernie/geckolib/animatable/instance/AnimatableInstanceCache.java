// Stand-in for GeckoLib's AnimatableInstanceCache: keeps the animatable's one manager.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final AnimatableManager<?> manager;

    /**
     * The manager is built at once, so registerControllers runs here; GeckoLib builds it on the
     * first lookup.
     */
    public AnimatableInstanceCache(GeoAnimatable animatable) { manager = new AnimatableManager<>(animatable); }
    public AnimatableManager<?> getManagerForId(long uniqueId) { return manager; }
}
