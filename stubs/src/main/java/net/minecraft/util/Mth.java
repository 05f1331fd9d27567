// Stand-in for Minecraft's Mth: maths helpers, angles the short way round.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    public static int floor(double value) { return (int) Math.floor(value); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    /**
     * Exact Math.atan2 here, while the game's version uses a table-based approximation, so results
     * can differ slightly.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }

    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static float degreesDifference(float current, float target) { return wrapDegrees(target - current); }

    public static float rotLerp(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }

    public static float approachDegrees(float current, float target, float maxDelta) {
        float step = Math.abs(maxDelta);
        return current + clamp(degreesDifference(current, target), -step, step);
    }
}
