/*
 * Builds one small world for the mod and drives its screen the way a player would. The constructor
 * sets up an overworld level, a client-side level of the same dimension and a nether level. It
 * wires a server player and a client player into the single Minecraft instance, with the staff in
 * the client player's main hand. useStaff opens the screen through the item. The click, search and
 * read helpers then act, by fixed coordinates, on whatever screen Minecraft holds at that moment.
 */
package com.brinetor.teleportmod;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Plays the game's part around the mod: a world, a client and its server's player. main() is the README's example. */
public class Host {
    /**
     * Two types in different namespaces; the tests expect a mob of the minecraft one to cost 10
     * levels and one of othermod 15.
     */
    static final EntityType ZOMBIE = type("minecraft", "zombie");
    static final EntityType WISP = type("othermod", "wisp");

    final Level world = new Level(new ResourceKey<>(new ResourceLocation("minecraft", "overworld")), false);
    /**
     * Client-side, since the third argument is true, and reporting the world's dimension, so using
     * the staff here opens the screen.
     */
    final Level client = new Level(world, world.m_46472_(), true);
    final Level nether = new Level(world, new ResourceKey<>(new ResourceLocation("minecraft", "the_nether")), false);
    /**
     * Both players share a name, and so a UUID, since Player derives the UUID from the name.
     */
    final ServerPlayer serverPlayer = new ServerPlayer(world, "Steve");
    final LocalPlayer player = new LocalPlayer(client, "Steve");

    /** Loads the mod as the loader does, and joins the world with these levels. */
    Host(int levels) {
        new HaryateleportMod();
        serverPlayer.f_36078_ = player.f_36078_ = levels;
        // Both start at the origin: mobs are placed by their distance along x, and tests read an
        // unchanged x of 0 as no teleport.
        serverPlayer.m_6021_(0, 64, 0);
        player.m_6021_(0, 64, 0);
        player.hands.put(InteractionHand.MAIN_HAND, new ItemStack(HaryateleportMod.TELEPORT_STAFF.get()));
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = player;
        minecraft.serverPlayer = serverPlayer;
        minecraft.f_91066_.m_231928_().value = 0;
        // Minecraft is one static instance, so this drops any screen a previous Host left open.
        minecraft.m_91152_(null);
    }

    static EntityType type(String namespace, String path) {
        EntityType type = new EntityType();
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(namespace, path), type);
        return type;
    }

    LivingEntity mob(EntityType type, String name, double x) {
        LivingEntity mob = new LivingEntity(type, world, name);
        mob.m_6021_(x, 64, 0);
        return mob;
    }

    /** Right-clicks the staff in the player's hand on the client, and gives the screen it shows. */
    Screen useStaff() {
        player.m_21120_(InteractionHand.MAIN_HAND).item.m_7203_(client, player, InteractionHand.MAIN_HAND);
        return screen();
    }

    Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    GuiGraphics draw() {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    /** The names on the rows shown, past their icon. */
    List<String> rows() {
        // Row names are the texts drawn at x 14; cutting at the first space drops the icon, so "👾
        // Zombie" gives "Zombie".
        return draw().texts.stream().filter(t -> t.x() == 14).map(t -> t.text().substring(t.text().indexOf(' ') + 1)).toList();
    }

    /** Clicks the middle of the row drawn at this place on the page. */
    void clickRow(int row) {
        // Rows are 14 pixels apart starting from y 54, so clickRow(2) clicks (20, 82).
        screen().m_6375_(20, 54 + 14 * row, 0);
    }

    void clickTeleport() {
        screen().m_6375_(210, 10, 0);
    }

    void search(String text) {
        // Clicking the search box gives it the focus, so each character typed next goes into it.
        screen().m_6375_(20, 10, 0);
        text.chars().forEach(c -> screen().m_5534_((char) c, 0));
    }

    public static void main(String[] args) {
        Host host = new Host(30);
        new ServerPlayer(host.world, "Alex").m_6021_(500, 70, -300);
        // Nia is in the nether, so she is listed only when targets in other dimensions are
        // allowed.
        new ServerPlayer(host.nether, "Nia");
        host.mob(ZOMBIE, "Zombie", 12);
        host.mob(WISP, "Wisp", -30);
        // At 90 along x this mob is beyond the default search radius, which already leaves out a
        // mob at 80.
        host.mob(ZOMBIE, "Far Zombie", 90);

        CreativeModeTab tab = HaryateleportMod.TELEPORT_TAB.get();
        System.out.println("Creative tab \"" + tab.title.getString() + "\": "
            + tab.items().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.item)).toList());
        host.useStaff();
        System.out.println("\n" + host.draw() + "\n");
        System.out.println("Before: " + describe(host.serverPlayer));
        System.out.println("Double-click on row 3");
        host.clickRow(2);
        host.clickRow(2);
        System.out.println("After:  " + describe(host.serverPlayer) + ", screen " + (host.screen() == null ? "closed" : "open"));
    }

    private static String describe(ServerPlayer player) {
        return player.m_7755_().getString() + " at " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_() + " with " + player.f_36078_ + " levels";
    }
}
