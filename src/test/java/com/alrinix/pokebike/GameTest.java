/*
 * JUnit tests that drive the mod end to end through a Game fixture. Each test places bikes by
 * using items on blocks, ticks the server, and steers through the input packet. It then reads back
 * the server entity, its client-side copy (the entity with the same id in clientLevel), and the
 * buffers recorded by rendering. The helpers place a bike on block (0,63,0) and ride it, compare
 * positions by their string form, and fetch a bike's shadow vertices.
 */
package com.alrinix.pokebike;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrinix.pokebike.client.render.BikeRenderer;
import com.alrinix.pokebike.network.PokeBikeNetwork;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

import stubs.Game;

class GameTest {
    private static final List<String> BIKES = List.of("red_bike", "blue_bike", "yellow_bike", "green_bike");
    /**
     * JUnit creates a new instance for each test method, so every test starts with its own Game.
     */
    private final Game game = new Game(System.out);

    /**
     * Expects CONSUME, ticks once, and returns the first bike in the world; the placing player is
     * left riding it.
     */
    private Entity place(String bike) {
        assertEquals("CONSUME", game.use(bike, 0, 63, 0).name());
        game.tick();
        return game.bikes().get(0);
    }

    /**
     * Comparing the toString forms matches the coordinates exactly, with no tolerance.
     */
    private static void assertAt(double x, double y, double z, Entity entity) {
        assertEquals(new Vec3(x, y, z).toString(), entity.position().toString());
    }

    private Entity copy(Entity bike) {
        return game.clientLevel.getEntity(bike.getId());
    }

    /**
     * Renders the world and returns only this bike's client copy's buffers, keyed by render type.
     */
    private Map<RenderType, VertexConsumer> render(Entity bike) {
        return game.render().get((GeoAnimatable) copy(bike)).buffers;
    }

    /**
     * Null means no shadow buffer was requested during rendering, that is, the shadow was skipped.
     */
    private List<float[]> shadow(Entity bike) {
        VertexConsumer shadow = render(bike).get(RenderType.entityShadow(ResourceLocation.withDefaultNamespace("textures/misc/shadow.png")));
        return shadow == null ? null : shadow.vertices;
    }

    @Test
    void loadingRegistersEntitiesItemsTabAndRenderers() {
        for (String bike : BIKES) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(PokeBike.id(bike));
            // Every bike type shares the 1.3 by 1.4 size and gets a BikeRenderer.
            assertEquals(List.of(1.3F, 1.4F), List.of(type.getWidth(), type.getHeight()));
            assertInstanceOf(BikeRenderer.class, Game.renderers().getRenderers().get(type).create(null));
        }
        // Five pokebike items: the four bikes plus the wrench.
        assertEquals(5, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.namespace().equals("pokebike")).count());
    }

    @Test
    void serverStartAddsTheBikeAndWrenchRecipesToTheExistingOne() {
        // The existing stick recipe stays first; the bikes follow with green before yellow, and
        // the wrench comes last.
        assertEquals("[minecraft:stick, pokebike:red_bike, pokebike:blue_bike, pokebike:green_bike, pokebike:yellow_bike, pokebike:wrench]",
                game.server.getRecipeManager().getRecipes().stream().map(holder -> holder.id()).toList().toString());
        String recipes = game.server.getRecipeManager().getRecipes().toString();
        assertTrue(recipes.contains("W=[minecraft:red_wool]"));
        assertTrue(recipes.contains("rows=[ISI, IWI, BRB]], result=1 pokebike:red_bike]"));
        assertTrue(recipes.contains("rows=[ I ,  SI, S  ]], result=1 pokebike:wrench"));
    }

    @Test
    void theCreativeTabHasItsTitleIconAndItemsInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(PokeBike.id("pokebike"));
        // The tab orders yellow before green, unlike the recipe list.
        assertEquals("PokeBike, 1 pokebike:red_bike: [1 pokebike:red_bike, 1 pokebike:blue_bike, 1 pokebike:yellow_bike, "
                + "1 pokebike:green_bike, 1 pokebike:wrench]", tab.getDisplayName().getString() + ", " + tab.getIconItem() + ": " + tab.getDisplayItems());
    }

    @Test
    void placingSpawnsTheItemsBikeFacingThePlayerWhoRidesItOrFailsWhereSomethingIsInTheWay() {
        Entity bike = place("blue_bike");
        assertEquals("BlueBikeEntity", bike.getClass().getSimpleName());
        // The bike takes the placing player's yaw, which BikeItem.useOn passes to the spawner.
        assertEquals(180.0F, bike.getYRot());
        assertSame(bike, game.player.getVehicle());
        assertTrue(game.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());

        // The same spot fails again because the first bike occupies it, and stone at (0,64,4)
        // blocks the spawn above (0,63,4); neither failure costs the item.
        assertEquals("FAIL", game.use("blue_bike", 0, 63, 0).name());
        game.setBlock(0, 64, 4, "stone");
        assertEquals("FAIL", game.use("blue_bike", 0, 63, 4).name());
        assertEquals(1, game.bikes().size());
        assertEquals("1 pokebike:blue_bike", game.player.getItemInHand(InteractionHand.MAIN_HAND).toString());
    }

    @Test
    void anEmptyHandMountsOnlyARiderlessBike() {
        Entity bike = place("red_bike");
        // Sneaking dismounts the player, and an empty hand then remounts the same bike.
        game.sneak();
        game.interact(game.player, "hand");
        assertSame(bike, game.player.getVehicle());
        // A second player's use is still consumed, but it adds no passenger while the bike has a
        // rider.
        assertEquals("CONSUME", game.interact(game.addPlayer(), "hand").name());
        assertEquals(List.of(game.player), bike.getPassengers());
    }

    @Test
    void drivingMovesTheServerBikeAlongTheYawThroughThePacket() {
        Entity bike = place("red_bike");
        // Arguments are sideways, forward, yaw, ticks; at yaw 90, forward input moves toward -X at
        // 0.55 per tick, so after two ticks x is 0.5 - 1.1 = -0.6, and a sideways 1 then moves +Z
        // by 0.55.
        game.drive(0, 1, 90, 2);
        assertAt(0.5 - 2 * 0.55, 64, 0.5, bike);
        assertEquals(90.0F, bike.getYRot());
        game.drive(1, 0, 90, 1);
        assertAt(0.5 - 2 * 0.55, 64, 0.5 + 0.55, bike);
    }

    @Test
    void inputIsClampedAndOnlyTheRiderMaySteer() {
        Entity bike = place("red_bike");
        // Forward 5 is clamped to 1 and the diagonal is normalised; at yaw 180, each axis moves
        // -0.55/√2 ≈ -0.389.
        game.drive(1, 5, 180, 1);
        assertAt(0.5 - 0.55 / Math.sqrt(2), 64, 0.5 - 0.55 / Math.sqrt(2), bike);

        game.drive(0, 0, 180, 1);
        game.sneak();
        game.tick();
        // After the first rider sneaks off, a second player mounts, so input sent from the client
        // player no longer moves the bike.
        game.interact(game.addPlayer(), "hand");
        Vec3 before = bike.position();
        PokeBikeNetwork.sendBikeInput(bike.getId(), 0, 1, 180);
        game.tick();
        assertAt(before.x, before.y, before.z, bike);
    }

    @Test
    void aBikeFallsClimbsAOneBlockStepAndStopsAtATwoBlockWall() {
        // The bike is placed on stone at y 66; the stone is removed and the bike falls for 20
        // ticks to the ground at y 64.
        game.setBlock(0, 66, 0, "stone");
        game.use("red_bike", 0, 66, 0);
        Entity bike = game.bikes().get(0);
        game.setBlock(0, 66, 0, "air");
        game.drive(0, 0, 180, 20);
        assertEquals(64, bike.getY());
        game.setBlock(0, 64, -2, "stone");
        game.drive(0, 1, 180, 3);
        assertEquals(65, bike.getY());
        // Two stacked blocks at z -5 stop the bike: its centre at -4 + 0.65 puts the 1.3-wide box
        // exactly against the block face at z -4.
        game.setBlock(0, 64, -5, "stone");
        game.setBlock(0, 65, -5, "stone");
        game.drive(0, 1, 180, 10);
        assertAt(0.5, 64, -4 + 0.65, bike);
    }

    @Test
    void leavingLandsTheRiderBesideTheBikeWhichHoldsStillWithItsClientCopy() {
        Entity bike = place("red_bike");
        game.drive(0, 1, 90, 3);
        game.sneak();
        assertAt(bike.getX(), bike.getY(), bike.getZ(), copy(bike));
        // The bike ends at x = 0.5 - 1.65 = -1.15, so the rider lands at floor(-1.15) + 0.5 = -1.5
        // and z = 0 - 0.5 = -0.5, one block toward -Z of the bike's block.
        assertAt(Math.floor(bike.getX()) + 0.5, 64, Math.floor(bike.getZ()) - 0.5, game.player);
        Vec3 held = bike.position();
        // One more tick without a rider leaves the bike where it stopped.
        game.tick();
        assertAt(held.x, held.y, held.z, bike);
    }

    @Test
    void theWrenchPicksTheBikeUpAsItsOwnItemOrDropsItWithAFullInventory() {
        int id = place("green_bike").getId();
        game.interact(game.player, "wrench");
        assertNull(game.player.getVehicle());
        // The bike's own colour item goes into the slot after the wrench, and the entity is gone
        // on both server and client.
        assertEquals("[1 pokebike:wrench, 1 pokebike:green_bike]", game.player.getInventory().items.subList(0, 2).toString());
        assertTrue(game.bikes().isEmpty());
        assertNull(game.clientLevel.getEntity(id));

        place("green_bike");
        // Fills every free slot with sticks, so the picked-up bike must drop as an item entity
        // instead.
        while (game.player.addItem(new ItemStack(Items.STICK))) { }
        game.interact(game.player, "wrench");
        assertEquals("1 pokebike:green_bike", ((ItemEntity) game.level.getAllEntities().get(1)).getItem().toString());
    }

    @Test
    void onlyLavaAndTheVoidDestroyTheBike() {
        Entity bike = place("red_bike");
        // A player attack is refused and leaves the bike, while out_of_world damage is accepted
        // and removes it.
        assertFalse(game.attack("player_attack"));
        assertFalse(bike.isRemoved());
        assertTrue(game.attack("out_of_world"));
        assertTrue(bike.isRemoved());

        place("red_bike");
        // Driving toward -Z into lava at z -2 removes the bike within three ticks.
        game.setBlock(0, 64, -2, "lava");
        game.drive(0, 1, 180, 3);
        assertTrue(game.bikes().isEmpty());
    }

    @Test
    void eachBikeDrawsItsColoursTextureInTheCutoutRenderTypeAndEachItemItsItemModel() {
        // Places one bike of each colour, 3 blocks apart along X, from x -6 to 3.
        for (int i = 0; i < 4; i++) game.use(BIKES.get(i), 3 * i - 6, 63, 0);
        var drawn = game.render();
        for (Entity bike : game.bikes()) {
            // For example, type key pokebike:red_bike must have drawn into entity_cutout with
            // textures/entity/red_bike.png.
            String texture = "textures/entity/" + BuiltInRegistries.ENTITY_TYPE.getKey(bike.getType()).path() + ".png";
            assertTrue(render(bike).containsKey(RenderType.entityCutout(PokeBike.id(texture))));
        }
        for (String bike : BIKES) {
            // Each item draws with its bike's entity texture as the first recorded buffer.
            assertEquals(PokeBike.id("textures/entity/" + bike + ".png"), drawn.get((GeoAnimatable) BuiltInRegistries.ITEM
                    .get(PokeBike.id(bike))).buffers.keySet().iterator().next().texture());
        }
    }

    @Test
    void theShadowIsALongThinQuadAlongTheHeadingUnlessHidden() {
        Entity bike = place("red_bike");
        game.drive(0, 1, 90, 6);
        // Heading toward -X, each corner lies 1.0 along X and 0.1 across Z from the centre, with
        // the value 114 in the alpha slot.
        assertEquals(4, shadow(bike).size());
        for (float[] corner : shadow(bike)) {
            assertEquals(List.of(1.0F, 0.1F, 114F), List.of(Math.abs(corner[0]), Math.abs(corner[2]), corner[6]));
        }
        // Hiding the client copy, or turning the shadow option off, stops the shadow buffer from
        // being requested at all.
        copy(bike).setInvisible(true);
        assertNull(shadow(bike));
        copy(bike).setInvisible(false);
        Minecraft.getInstance().options.entityShadows().set(false);
        assertNull(shadow(bike));
    }

    @Test
    void theLoopPlaysFasterWithSpeedAndStopsAfterTheBikeStops() {
        Entity bike = place("red_bike");
        AnimationController<?> controller = ((GeoAnimatable) copy(bike)).getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("movement");
        double speed = 0;
        // Over eight ticks of driving, the loop keeps playing and its speed rises every tick
        // without exceeding 3.
        for (int tick = 0; tick < 8; tick++) {
            game.drive(0, 1, 180, 1);
            render(bike);
            assertEquals("[animation]", controller.getCurrentRawAnimation().toString());
            assertTrue(controller.getAnimationSpeed() > speed && controller.getAnimationSpeed() <= 3);
            speed = controller.getAnimationSpeed();
        }
        // After thirty idle ticks the controller holds no animation, so the loop has stopped.
        for (int tick = 0; tick < 30; tick++) {
            game.tick();
            render(bike);
        }
        assertNull(controller.getCurrentRawAnimation());
    }
}
