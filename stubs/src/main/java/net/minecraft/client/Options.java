// Stand-in for Minecraft's Options: entity shadows, on by default.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Boolean> entityShadows = new OptionInstance<>(true);

    public OptionInstance<Boolean> entityShadows() { return entityShadows; }
}
