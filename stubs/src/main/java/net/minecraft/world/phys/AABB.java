// Stand-in for Minecraft's box (not the game): from the min corner, which it holds, to the max one, which it doesn't.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean contains(Vec3 pos) {
        return pos.f_82479_ >= minX && pos.f_82479_ < maxX && pos.f_82480_ >= minY && pos.f_82480_ < maxY
            && pos.f_82481_ >= minZ && pos.f_82481_ < maxZ;
    }
}
