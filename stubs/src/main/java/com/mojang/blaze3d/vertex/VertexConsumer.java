// Stand-in for Minecraft's VertexConsumer: records x y z r g b a u v nx ny nz.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertices.add(new float[12]);
        Vector3f position = pose.pose().transformPosition(x, y, z, new Vector3f());
        return set(0, position.x, position.y, position.z);
    }

    public VertexConsumer setColor(int red, int green, int blue, int alpha) { return set(3, red, green, blue, alpha); }
    public VertexConsumer setUv(float u, float v) { return set(7, u, v); }
    /**
     * The overlay and light coordinates are dropped here; Minecraft writes them into the vertex.
     */
    public VertexConsumer setUv1(int u, int v) { return this; }
    public VertexConsumer setUv2(int u, int v) { return this; }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f normal = pose.normal().transform(x, y, z, new Vector3f());
        return set(9, normal.x, normal.y, normal.z);
    }

    private VertexConsumer set(int index, float... values) {
        System.arraycopy(values, 0, vertices.get(vertices.size() - 1), index, values.length);
        return this;
    }
}
