// Stand-in for Minecraft's option value (not the game).
package net.minecraft.client;

public class OptionInstance<T> {
    /** Set by the host, as the player does in the game's options. */
    public T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T m_231551_() {
        return value;
    }
}
