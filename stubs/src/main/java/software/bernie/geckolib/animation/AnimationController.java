// Stand-in for GeckoLib's AnimationController: what plays, how fast.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private double animationSpeed = 1.0;

    /**
     * The animatable and transitionTickTime are ignored, while GeckoLib blends into each new
     * animation over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public void process() {
        if (stateHandler.handle(new AnimationState<>(this)) == PlayState.STOP) currentRawAnimation = null;
    }

    public void setAnimation(RawAnimation rawAnimation) { currentRawAnimation = rawAnimation; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public void setAnimationSpeed(double speed) { animationSpeed = speed; }
    public double getAnimationSpeed() { return animationSpeed; }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
