// Stand-in for Minecraft's MinecraftServer: its level, recipes and queued tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerLevel overworld = new ServerLevel();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public RecipeManager getRecipeManager() { return recipeManager; }
    public ServerLevel overworld() { return overworld; }
    /**
     * Only queues the task; nothing runs until runAllTasks is called, which the game's own loop
     * does by itself.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void runAllTasks() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }
}
