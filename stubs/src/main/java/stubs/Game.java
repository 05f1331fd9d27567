// Stand-in for the game's launcher: loads the mod as NeoForge does and plays the player's actions.
package stubs;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.neoforge.PokeBikeNeoForge;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import dev.architectury.event.events.common.LifecycleEvent;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;

public final class Game {
    private static EntityRenderersEvent.RegisterRenderers renderers;

    private final PrintStream out;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final Level clientLevel = new Level(true);
    public final ServerPlayer player;
    public final Player localPlayer = new Player(clientLevel) {
        @Override
        public boolean isLocalPlayer() { return true; }
    };

    public Game(PrintStream out) {
        this.out = out;
        if (renderers == null) {
            // The mod is constructed once per process, as FML constructs the @Mod class.
            var modBus = BusBuilder.builder().build();
            new PokeBikeNeoForge(modBus, Dist.CLIENT);
            Component.loadLanguage(PokeBikeNeoForge.class.getAnnotation(Mod.class).value());
            renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
        }
        out.println("entities " + BuiltInRegistries.ENTITY_TYPE.keySet() + ", items " + BuiltInRegistries.ITEM.keySet());
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) setBlock(x, 63, z, "stone");
        }
        player = addPlayer();
        localPlayer.setId(player.getId());
        localPlayer.moveTo(0.5, 64, 3.5, 180, 0);
        clientLevel.addFreshEntity(localPlayer);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.options.entityShadows().set(true);
        minecraft.player = localPlayer;
        minecraft.level = clientLevel;
        minecraft.singleplayerServer = server;

        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server);
        for (CreativeModeTab tab : tabs()) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
            out.println("tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ": " + tab.getDisplayItems());
        }
        server.getRecipeManager().getRecipes().forEach(out::println);
    }

    public static EntityRenderersEvent.RegisterRenderers renderers() { return renderers; }

    private static List<CreativeModeTab> tabs() {
        return BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().map(BuiltInRegistries.CREATIVE_MODE_TAB::get).toList();
    }

    public ServerPlayer addPlayer() {
        ServerPlayer added = new ServerPlayer(level);
        added.moveTo(0.5, 64, 3.5, 180, 0);
        level.addFreshEntity(added);
        return added;
    }

    public void setBlock(int x, int y, int z, String block) {
        for (Level each : List.of(level, clientLevel)) {
            each.setBlock(new BlockPos(x, y, z), switch (block) {
                case "stone" -> Blocks.STONE;
                case "lava" -> Blocks.LAVA;
                case "air" -> Blocks.AIR;
                default -> throw new IllegalArgumentException(block);
            });
        }
    }

    public void tick() {
        // Both sides tick in turn on one thread, while the game runs its integrated server on a
        // thread of its own.
        clientLevel.tickEntities();
        server.runAllTasks();
        level.tickEntities();
        sync(true);
    }

    /**
     * Server state is copied straight into the client level, while the game sends it in packets
     * and the client interpolates positions.
     */
    private void sync(boolean positions) {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Player) continue;
            Entity copy = clientLevel.getEntity(entity.getId());
            boolean fresh = copy == null;
            if (fresh) {
                copy = entity.getType().create(clientLevel);
                copy.setId(entity.getId());
                clientLevel.addFreshEntity(copy);
            }
            if ((positions || fresh) && localPlayer.getVehicle() != copy) {
                copy.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
            }
            if (player.getVehicle() == entity) {
                localPlayer.startRiding(copy, true);
            } else if (localPlayer.getVehicle() == copy) {
                localPlayer.stopRiding();
            }
        }
        for (Entity copy : clientLevel.getAllEntities()) {
            if (!(copy instanceof Player) && level.getEntity(copy.getId()) == null) copy.discard();
        }
    }

    private static void hold(Player who, String item) {
        Item found = BuiltInRegistries.ITEM.get(PokeBike.id(item));
        if (found == null && !item.equals("hand")) throw new IllegalArgumentException(item);
        who.setItemInHand(InteractionHand.MAIN_HAND, found == null ? ItemStack.EMPTY : new ItemStack(found));
    }

    public InteractionResult use(String item, int x, int y, int z) {
        hold(player, item);
        // The click always lands on the top face, while the game uses the face that the player's
        // ray hits.
        UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(x, y, z), Direction.UP);
        InteractionResult result = context.getItemInHand().getItem().useOn(context);
        sync(false);
        return result;
    }

    public List<Entity> bikes() {
        return level.getAllEntities().stream().filter(e -> !(e instanceof Player || e instanceof ItemEntity)).toList();
    }

    private Entity nearestBike(Entity to) {
        return bikes().stream().min(Comparator.comparingDouble(
                bike -> bike.position().add(-to.getX(), -to.getY(), -to.getZ()).lengthSqr())).orElse(null);
    }

    public InteractionResult interact(Player who, String item) {
        hold(who, item);
        Entity bike = nearestBike(who);
        InteractionResult result = bike == null ? InteractionResult.PASS : bike.interact(who, InteractionHand.MAIN_HAND);
        sync(false);
        return result;
    }

    public void drive(float strafe, float forward, float yaw, int ticks) {
        // Movement input is set on the local player directly, in place of the keys the client
        // reads.
        localPlayer.setYRot(yaw);
        player.setYRot(yaw);
        localPlayer.xxa = strafe;
        localPlayer.zza = forward;
        for (int i = 0; i < ticks; i++) tick();
        localPlayer.xxa = 0;
        localPlayer.zza = 0;
    }

    public void sneak() {
        // The player dismounts at once, while in the game a sneaking rider dismounts during its
        // own tick on the server.
        player.stopRiding();
        sync(false);
    }

    public boolean attack(String damageType) {
        Entity bike = nearestBike(player);
        // The source has no attacker or position, unlike a player's hit, which carries the player
        // as the attacker.
        boolean hurt = bike != null && bike.hurt(new DamageSource(
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(damageType))), 1.0F);
        sync(false);
        return hurt;
    }

    @SuppressWarnings("unchecked")
    public Map<GeoAnimatable, MultiBufferSource> render() {
        Map<GeoAnimatable, MultiBufferSource> drawn = new LinkedHashMap<>();
        for (Entity entity : clientLevel.getAllEntities()) {
            var provider = renderers.getRenderers().get(entity.getType());
            if (provider == null) continue;
            // The renderer gets a null context, a partial tick of 1 and full-bright light
            // 0xF000F0, while the game passes its context, the frame's partial tick and the light
            // at the entity.
            MultiBufferSource buffers = new MultiBufferSource();
            ((EntityRenderer<Entity>) provider.create(null)).render(entity, entity.getYRot(), 1.0F, new PoseStack(), buffers, 0xF000F0);
            drawn.put((GeoAnimatable) entity, buffers);
        }
        for (CreativeModeTab tab : tabs()) {
            for (ItemStack stack : tab.getDisplayItems()) {
                if (!(stack.getItem() instanceof GeoItem item)) continue;
                MultiBufferSource buffers = new MultiBufferSource();
                item.createGeoRenderer(provider -> provider.getGeoItemRenderer().renderByItem(stack, new PoseStack(), buffers));
                drawn.put(item, buffers);
            }
        }
        return drawn;
    }

    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0]) {
                case "use" -> out.println(use(args[1], parse(args[2]), parse(args[3]), parse(args[4])));
                case "interact" -> out.println(interact(player, args[1]));
                case "drive" -> drive(Float.parseFloat(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]), parse(args[4]));
                case "tick" -> {
                    for (int i = parse(args[1]); i > 0; i--) tick();
                }
                case "sneak" -> sneak();
                case "attack" -> out.println("hurt " + attack(args[1]));
                case "block" -> setBlock(parse(args[1]), parse(args[2]), parse(args[3]), args[4]);
                case "render" -> render().forEach((drawn, buffers) -> {
                    out.println("render " + drawn);
                    buffers.buffers.forEach((type, buffer) -> out.println("  " + type + buffer.vertices.stream()
                            .map(v -> String.format(" (%.2f %.2f %.2f alpha %.0f)", v[0], v[1], v[2], v[6])).toList()));
                    drawn.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().forEach((name, controller) ->
                            out.println("  " + name + ": " + controller.getCurrentRawAnimation() + " at " + controller.getAnimationSpeed()));
                });
                default -> throw new IllegalArgumentException(args[0]);
            }
            out.println(player + ", riding " + player.getVehicle() + ", inventory "
                    + player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).toList());
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Player) continue;
                out.println(entity + ", ridden by " + entity.getFirstPassenger() + ", client copy " + clientLevel.getEntity(entity.getId()));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("usage: use ITEM X Y Z | interact ITEM|hand | drive STRAFE FORWARD YAW TICKS | tick N | sneak | attack TYPE"
                    + " | block X Y Z stone|lava|air | render");
        }
    }

    private static int parse(String number) { return Integer.parseInt(number); }

    public static void main(String[] args) {
        Game game = new Game(System.out);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) game.run(in.nextLine());
    }
}
