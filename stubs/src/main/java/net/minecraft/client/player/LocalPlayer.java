// Stand-in for Minecraft's client player (not the game).
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    /**
     * Prints to stdout, ignoring actionBar, unlike the game's chat or action bar.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println(message.getString());
    }
}
