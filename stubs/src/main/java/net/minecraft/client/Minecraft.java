// Stand-in for Minecraft's client: options, local player, level, server.
package net.minecraft.client;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Options options = new Options();
    public Player player;
    public Level level;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
}
