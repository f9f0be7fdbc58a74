// Stand-in for Minecraft's options (not the game).
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0); // 0: automatic, the game's default

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }
}
