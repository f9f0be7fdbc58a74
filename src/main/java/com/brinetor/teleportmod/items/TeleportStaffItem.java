/*
 * Opens the teleport screen when the staff is used in a client-side level; on the server side the
 * call only returns a result.
 */
package com.brinetor.teleportmod.items;

import com.brinetor.teleportmod.gui.TeleportScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TeleportStaffItem extends Item {
    
    // Un seul écran, pour que son cooldown tienne d'une ouverture à l'autre
    private TeleportScreen screen;
    
    public TeleportStaffItem() {
        super(new Item.Properties());
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // m_5776_ is true only for the client's level, so the server's run of the same use opens
        // no screen.
        if (level.m_5776_()) {
            if (screen == null) {
                screen = new TeleportScreen();
            }
            Minecraft.m_91087_().m_91152_(screen);
        }
        // Gives SUCCESS on the client and CONSUME on the server, with the held stack unchanged.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
