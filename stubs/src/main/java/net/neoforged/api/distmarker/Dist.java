// Stand-in for NeoForge's Dist: the physical side the mod is loaded on.
package net.neoforged.api.distmarker;

/**
 * Only CLIENT exists here; NeoForge also has DEDICATED_SERVER.
 */
public enum Dist { CLIENT }
