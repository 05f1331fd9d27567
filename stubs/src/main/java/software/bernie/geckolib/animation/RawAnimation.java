// Stand-in for GeckoLib's RawAnimation: animation names.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> animationNames = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    /**
     * Only the name is kept, while GeckoLib also stores the loop type with each stage.
     */
    public RawAnimation thenLoop(String animationName) {
        animationNames.add(animationName);
        return this;
    }

    public List<String> getAnimationNames() { return animationNames; }

    @Override
    public String toString() { return animationNames.toString(); }
}
