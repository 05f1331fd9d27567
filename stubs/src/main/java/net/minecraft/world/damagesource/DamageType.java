// Stand-in for Minecraft's DamageType: what damage type keys name.
package net.minecraft.world.damagesource;

public final class DamageType {
}
