// Stand-in for Minecraft's client (not the game): one process plays the client and its server.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** The server's player for this client's connection, set by the host. */
    public ServerPlayer serverPlayer;
    /** The window's size in GUI pixels. */
    public int width = 427, height = 240;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }
}
