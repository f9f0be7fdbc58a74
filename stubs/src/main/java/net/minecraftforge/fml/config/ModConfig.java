// Stand-in for Forge's config kinds (not Forge).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        SERVER
    }
}
