/*
 * Serves as the NeoForge entry point. It runs the shared mod setup and, on the client only, hooks
 * up renderer registration for the bike entities. The loader passes in the mod event bus and the
 * physical side.
 */
package com.alrinix.pokebike.neoforge;

import com.alrinix.pokebike.PokeBike;
import com.alrinix.pokebike.client.render.BikeRenderer;
import com.alrinix.pokebike.entity.PokeBikeEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod("pokebike")
public final class PokeBikeNeoForge {

    /**
     * On the client, the listener is added before common init so renderer registration is not
     * missed.
     */
    public PokeBikeNeoForge(IEventBus modEventBus, Dist dist) {
        // The dist check means only the client subscribes to the renderer event.
        if (dist == Dist.CLIENT) modEventBus.addListener(this::registerRenderers);
        PokeBike.init();
    }

    /**
     * All four bike entity types share BikeRenderer, so a new bike type needs its own line here to
     * get a renderer.
     */
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(PokeBikeEntities.RED_BIKE.get(), BikeRenderer::new);
        event.registerEntityRenderer(PokeBikeEntities.BLUE_BIKE.get(), BikeRenderer::new);
        event.registerEntityRenderer(PokeBikeEntities.YELLOW_BIKE.get(), BikeRenderer::new);
        event.registerEntityRenderer(PokeBikeEntities.GREEN_BIKE.get(), BikeRenderer::new);
    }
}
