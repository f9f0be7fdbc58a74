/*
 * Checks the mod end to end through Host: the registered staff and tab, the screen's text and
 * costs, and which targets are listed and in what order. It also covers the radius and 30-target
 * cap, name search, paging, and teleporting by double-click or the Teleport button. Last come the
 * cooldown and the server's own checks on a request.
 */
package com.brinetor.teleportmod;

import static com.brinetor.teleportmod.Host.WISP;
import static com.brinetor.teleportmod.Host.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brinetor.teleportmod.gui.TeleportScreen;
import com.brinetor.teleportmod.network.TeleportPacket;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class TeleportModTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from a new Host with no
     * screen open.
     */
    private final Host host = new Host(30);

    /**
     * Host starts the player at x 0, so an unchanged level count and an x of 0 mean no teleport
     * took place.
     */
    private void assertNotMoved(int levels) {
        assertEquals(levels, host.serverPlayer.f_36078_);
        assertEquals(0, host.serverPlayer.m_20185_());
    }

    @Test
    void loadsStaffInTabAndStaffOpensScreenOnClientOnly() {
        Item staff = HaryateleportMod.TELEPORT_STAFF.get();
        assertEquals(new ResourceLocation("haryateleportmod", "teleport_staff"), ForgeRegistries.ITEMS.getKey(staff));
        CreativeModeTab tab = HaryateleportMod.TELEPORT_TAB.get();
        assertEquals("Harya Teleport Mod", tab.title.getString());
        assertSame(staff, tab.icon.get().item);
        assertEquals(List.of(staff), tab.items().stream().map(stack -> stack.item).toList());

        staff.m_7203_(host.world, host.serverPlayer, InteractionHand.MAIN_HAND);
        assertNull(host.screen());
        assertInstanceOf(TeleportScreen.class, host.useStaff());
    }

    @Test
    void screenShowsWordsAndDefaultCosts() {
        new ServerPlayer(host.world, "Alex");
        host.mob(ZOMBIE, "Zombie", 5);
        host.mob(WISP, "Wisp", 6);
        host.useStaff();
        String drawn = host.draw().toString();
        // Three targets: Alex, Wisp and Zombie; Steve, who holds the staff, is not listed.
        assertTrue(drawn.contains("Experience: 30 levels | Targets: 3  Page 1/1"), drawn);
        // Players come first; a minecraft mob costs 10 levels, while the othermod Wisp and the
        // player cost 15.
        assertTrue(drawn.contains("▶ Alex  15 levels\n👾 Wisp  15 levels\n👾 Zombie  10 levels"), drawn);
        assertTrue(drawn.contains("Teleport") && drawn.contains("Click to select"), drawn);
        assertFalse(drawn.contains("haryateleportmod"), drawn);
    }

    @Test
    void listsOtherPlayersThenLivingMobsByNameIgnoringCase() {
        new ServerPlayer(host.world, "zed");
        new ServerPlayer(host.nether, "Nia");
        host.mob(ZOMBIE, "Beta", 5);
        host.mob(WISP, "alpha", 6);
        host.mob(ZOMBIE, "Dead", 7).alive = false;
        new Entity(ZOMBIE, host.world, "Arrow").m_6021_(8, 64, 0);
        host.useStaff();
        // Nia is in another dimension, Dead is not alive and Arrow is no living entity, so all
        // three drop out; zed leads as the only player, then alpha sorts before Beta because case
        // is ignored.
        assertEquals(List.of("zed", "alpha", "Beta"), host.rows());

        HaryateleportMod.ALLOW_CROSS_DIMENSION.set(true);
        host.useStaff();
        assertEquals(List.of("Nia", "zed", "alpha", "Beta"), host.rows());
    }

    @Test
    void listsAtMost30MobsWithinSearchRadius() {
        host.mob(ZOMBIE, "Faraway", 80);
        host.useStaff();
        // Faraway, at 80, is outside the default radius until the radius is raised to 100.
        assertEquals(List.of(), host.rows());
        HaryateleportMod.SEARCH_RADIUS.set(100);
        host.useStaff();
        assertEquals(List.of("Faraway"), host.rows());

        IntStream.range(0, 35).forEach(i -> host.mob(ZOMBIE, "Zombie" + i, 1));
        host.useStaff();
        // 35 more mobs plus Faraway make 36 in range; the count stops at 30.
        assertTrue(host.draw().toString().contains("Targets: 30"));
    }

    @Test
    void searchFiltersByNameAndEmptyListTeleportsNothing() {
        host.mob(ZOMBIE, "Cow", 5);
        host.mob(ZOMBIE, "Cod", 6);
        host.mob(ZOMBIE, "Zombie", 7);
        host.useStaff();
        host.search("COW");
        assertEquals(List.of("Cow"), host.rows());
        // Key 259 is Backspace, which leaves CO and so lists Cod and Cow.
        host.screen().m_7933_(259, 0, 0);
        assertEquals(List.of("Cod", "Cow"), host.rows());

        // Typing appends to the box, giving COx, which no name holds; Teleport then has nothing to
        // send.
        host.search("x");
        assertEquals(List.of(), host.rows());
        host.clickTeleport();
        assertNotMoved(30);
    }

    @Test
    void pagesEightRowsAtATime() {
        IntStream.range(0, 10).forEach(i -> host.mob(ZOMBIE, "Mob" + i, 1));
        host.useStaff();
        List<String> firstPage = IntStream.range(0, 8).mapToObj(i -> "Mob" + i).toList();
        host.screen().m_6375_(190, 210, 0); // ◄, inactive on the first page
        assertEquals(firstPage, host.rows());
        host.screen().m_6375_(230, 210, 0); // ►
        assertEquals(List.of("Mob8", "Mob9"), host.rows());
        assertTrue(host.draw().toString().contains("Page 2/2"));
        host.screen().m_6375_(230, 210, 0);
        assertEquals(List.of("Mob8", "Mob9"), host.rows());
        host.screen().m_6375_(190, 210, 0);
        assertEquals(firstPage, host.rows());
    }

    @Test
    void doubleClickTeleportsAndTakesLevelsThenCooldownHolds() {
        // The mob is moved to (12, 70, -4) so the teleport must land on its exact position, not
        // just its x.
        host.mob(ZOMBIE, "Zombie", 12).m_6021_(12, 70, -4);
        host.useStaff();
        host.clickRow(0);
        host.clickRow(0);
        assertEquals(20, host.serverPlayer.f_36078_);
        assertEquals(List.of(12.0, 70.0, -4.0),
            List.of(host.serverPlayer.m_20185_(), host.serverPlayer.m_20186_(), host.serverPlayer.m_20189_()));
        assertNull(host.screen());

        // Back at the origin, the second double-click falls within the cooldown, which lasts
        // across reopening because the staff keeps one screen.
        host.serverPlayer.m_6021_(0, 64, 0);
        host.useStaff();
        host.clickRow(0);
        host.clickRow(0);
        assertNotMoved(20);
        String drawn = host.draw().toString();
        // The first drawn line is the remaining cooldown, accepted as either 5 or 6 seconds.
        assertTrue(drawn.matches("(?s)⏳[56]s\n.*"), drawn);
    }

    @Test
    void teleportButtonSendsOnlyWithEnoughLevelsAtGuiScale3() {
        Minecraft.m_91087_().f_91066_.m_231928_().value = 3; // the stand-in's window at scale 3 is 1280x720
        host.mob(ZOMBIE, "Zombie", 12);
        // The client player holds 9 levels against a cost of 10, so pressing Teleport sends
        // nothing.
        host.player.f_36078_ = 9;
        host.useStaff();
        host.clickRow(0);
        host.clickTeleport();
        assertNotMoved(30);

        // At 10 levels the request goes out, and the server takes the cost from its own player's
        // 30, leaving 20.
        host.player.f_36078_ = 10;
        host.clickTeleport();
        assertEquals(20, host.serverPlayer.f_36078_);
        assertEquals(12, host.serverPlayer.m_20185_());
        assertNull(host.screen());
    }

    @Test
    void serverTakesItsOwnCostAndRefusesMissingLifelessOrFarTargetNegativeCostAndTooFewLevels() {
        int zombie = host.mob(ZOMBIE, "Zombie", 12).m_19879_();
        Entity arrow = new Entity(ZOMBIE, host.world, "Arrow");
        // Each of these is refused: there is no entity -1, the arrow is not living, the mob is 80
        // away and the cost is negative.
        TeleportPacket.send(-1, 10);
        TeleportPacket.send(arrow.m_19879_(), 10);
        TeleportPacket.send(host.mob(ZOMBIE, "Far", 80).m_19879_(), 10);
        TeleportPacket.send(zombie, -5);
        host.serverPlayer.f_36078_ = 9;
        // With 9 levels a sent cost of 0 is still refused, so the server charges its own cost of
        // 10 rather than the one sent.
        TeleportPacket.send(zombie, 0);
        assertNotMoved(9);

        host.serverPlayer.f_36078_ = 30;
        TeleportPacket.send(zombie, 0);
        assertEquals(20, host.serverPlayer.f_36078_);
        assertEquals(12, host.serverPlayer.m_20185_());
    }
}
