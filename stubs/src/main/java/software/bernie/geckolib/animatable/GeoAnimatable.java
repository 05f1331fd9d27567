// Stand-in for GeckoLib's GeoAnimatable: controllers and a cache.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    default double getTick(Object object) {
        // Render ticks of 50 ms, as the client counts them.
        return System.nanoTime() / 5.0E7;
    }
}
