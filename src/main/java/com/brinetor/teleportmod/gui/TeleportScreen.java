/*
 * Client screen that gathers teleport targets, lets the user filter, page through and select one,
 * and sends a TeleportPacket for the selection. m_7856_ fills allEntities and then copies the
 * matching entries into filteredEntities. Paging, drawing, clicking and teleporting all index into
 * filteredEntities through selectedIndex and currentPage, so both must be kept within its bounds
 * whenever the list changes. Rows are drawn in m_88315_ and hit-tested in m_6375_ with the same
 * hard-coded geometry, which must stay identical in both. Errors in setup, drawing or clicking
 * call m_7379_; setup and drawing errors also post the exception message to the player's chat.
 */
package com.brinetor.teleportmod.gui;

import com.brinetor.teleportmod.HaryateleportMod;
import com.brinetor.teleportmod.network.TeleportPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public class TeleportScreen extends Screen {
    
    /**
     * allEntities holds every gathered target, with players first. filteredEntities is the subset
     * whose name contains the search text, and updateFilteredList rebuilds it. selectedIndex
     * indexes filteredEntities, not allEntities.
     */
    private final List<EntityEntry> allEntities = new ArrayList<>();
    private final List<EntityEntry> filteredEntities = new ArrayList<>();
    private int selectedIndex = 0;
    private int currentPage = 0;
    /**
     * Both times are System.currentTimeMillis values. A start value of 0 lets the first teleport
     * pass the cooldown check, because currentTime - 0 is far larger than 60000 ms.
     */
    private long lastTeleportTime = 0;
    private long lastClickTime = 0;
    private static final int ENTRIES_PER_PAGE = 8;
    /**
     * Caps only the non-player entries; players are added without a limit.
     */
    private static final int MAX_ENTITIES = 30;
    
    private EditBox searchBox;
    private Button prevPageBtn;
    private Button nextPageBtn;
    
    /**
     * Decided once in the constructor and read on every draw to pick the plainer background.
     */
    private boolean isLowPerformance = false;
    
    public TeleportScreen() {
        super(Component.m_237115_("gui.haryateleportmod.title"));
        this.isLowPerformance = isLowPerformanceSystem();
    }
    
    /**
     * Measures the JVM's maximum heap in MiB, e.g. a 1536 MiB limit gives 1536 < 2048, so true,
     * while 4096 gives false. With no heap limit, maxMemory returns Long.MAX_VALUE, which gives
     * false. Any exception is treated as a low-performance system.
     */
    private boolean isLowPerformanceSystem() {
        try {
            long maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024);
            return maxMemory < 2048;
        } catch (Exception e) {
            return true;
        }
    }
    
    @Override
    protected void m_7856_() {
        try {
            // Order matters: targets are gathered before filtering copies them. The search box is
            // built before filtering reads its text, and the buttons exist before
            // updatePageButtons sets their flags.
            super.m_7856_();
            updateEntityList();
            setupSearchBox();
            setupButtons();
            updateFilteredList();
            updatePageButtons();
        } catch (Exception e) {
            // §c and §f are Minecraft formatting codes that colour the prefix red and the message
            // white.
            this.m_7379_();
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_("§cTeleport GUI error: §f" + e.getMessage()), false
                );
            }
        }
    }
    
    /**
     * Each stage has its own try with an empty catch. A failure while gathering players still lets
     * mob gathering and sorting run, and any entries added before the throw are kept.
     */
    private void updateEntityList() {
        allEntities.clear();
        
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        
        try {
            for (Player otherPlayer : player.m_20193_().m_6907_()) {
                // Skips the viewer itself by comparing m_20148_ values. When cross-dimension is
                // off, it also skips players whose level key (m_46472_) differs from the viewer's.
                if (otherPlayer == null || otherPlayer.m_20148_().equals(player.m_20148_())) continue;
                if (!HaryateleportMod.ALLOW_CROSS_DIMENSION.get() && 
                    !otherPlayer.m_9236_().m_46472_().equals(player.m_9236_().m_46472_())) continue;
                
                allEntities.add(new EntityEntry(otherPlayer, EntityEntry.EntityType.PLAYER));
            }
        } catch (Exception e) {
        }
        
        try {
            // Builds a box, not a sphere, around the viewer: the configured radius horizontally
            // and a fixed 20 vertically. Example: radius 50 at (100, 64, -20) gives x 50..150, y
            // 44..84 and z -70..30, so the corners reach about 70.7 blocks horizontally.
            int horizontalRadius = HaryateleportMod.SEARCH_RADIUS.get();
            int verticalRadius = 20;
            
            AABB searchArea = new AABB(
                player.m_20185_() - horizontalRadius, 
                player.m_20186_() - verticalRadius, 
                player.m_20189_() - horizontalRadius,
                player.m_20185_() + horizontalRadius, 
                player.m_20186_() + verticalRadius, 
                player.m_20189_() + horizontalRadius
            );
            
            // Players are excluded here because the loop above already added them. Only entities
            // for which m_6084_() is true are kept.
            List<Entity> nearbyEntities = player.m_20193_().m_6249_(
                player,
                searchArea,
                entity -> entity != null && entity != player && 
                         !(entity instanceof Player) && 
                         entity.m_6084_()
            );
            
            int count = 0;
            for (Entity entity : nearbyEntities) {
                // The cap is applied in the order the level returns entities, before sorting, so
                // the 30 entries kept are not chosen by name. Entities skipped by the type check
                // below do not count toward it.
                if (count >= MAX_ENTITIES) break;
                
                try {
                    if (entity == null || !(entity instanceof LivingEntity || entity instanceof WaterAnimal)) continue;
                    
                    // The registry namespace decides the category: "minecraft" gives VANILLA_MOB.
                    // A missing key, an exception or any other namespace gives MOD_MOB, and so
                    // uses the mod-mob cost.
                    String modId = "unknown";
                    try {
                        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
                        modId = typeId != null ? typeId.m_135827_() : "unknown";
                    } catch (Exception e) {
                        modId = "unknown";
                    }
                    
                    EntityEntry.EntityType entityType = modId.equals("minecraft") 
                        ? EntityEntry.EntityType.VANILLA_MOB 
                        : EntityEntry.EntityType.MOD_MOB;
                    
                    allEntities.add(new EntityEntry(entity, entityType));
                    count++;
                } catch (Exception e) {
                    continue;
                }
            }
        } catch (Exception e) {
        }
        
        try {
            // Players sort before all other entries, then names compare case-insensitively.
            // Example: player "zed", player "Alex" and mob "bat" sort as Alex, zed, bat.
            allEntities.sort((a, b) -> {
                if (a == null || b == null) return 0;
                if (a.type == EntityEntry.EntityType.PLAYER && b.type != EntityEntry.EntityType.PLAYER) return -1;
                if (a.type != EntityEntry.EntityType.PLAYER && b.type == EntityEntry.EntityType.PLAYER) return 1;
                return a.name.compareToIgnoreCase(b.name);
            });
        } catch (Exception e) {
        }
    }
    
    /**
     * Builds a 160x16 box at (8, 8) that holds at most 50 characters.
     */
    private void setupSearchBox() {
        try {
            int width = 160;
            
            searchBox = new EditBox(
                this.f_96547_,
                8,
                8,
                width,
                16,
                Component.m_237115_("gui.haryateleportmod.search")
            );
            searchBox.m_94199_(50);
            searchBox.m_94194_(true);
            searchBox.m_93692_(true);
            searchBox.m_94182_(true);
            searchBox.m_94190_(true);
            
            // Runs on each text change. updateFilteredList has already set the button states
            // against the old page, so the states are recomputed after the page is reset to 0.
            searchBox.m_94151_(text -> {
                updateFilteredList();
                selectedIndex = 0;
                currentPage = 0;
                updatePageButtons();
            });
            
            m_142416_(searchBox);
        } catch (Exception e) {
        }
    }
    
    private void setupButtons() {
        try {
            // The teleport button sits at x 200, y 8 and is 40x16.
            int buttonOffset = 200;
            
            m_142416_(Button.m_253074_(
                Component.m_237115_("gui.haryateleportmod.teleport"),
                button -> teleportToSelected()
            ).m_252987_(buttonOffset, 8, 40, 16).m_253136_());
            
            int navY = f_96544_ - 35;
            int buttonSize = 20;
            
            // The two 20-pixel navigation buttons sit at f_96544_ - 35, at x positions f_96543_/2
            // - 30 and f_96543_/2 + 10, which leaves a 20-pixel gap between them.
            prevPageBtn = Button.m_253074_(
                Component.m_237113_("◄"),
                button -> {
                    if (currentPage > 0) {
                        currentPage--;
                        updatePageButtons();
                    }
                }
            ).m_252987_(f_96543_ / 2 - 30, navY, buttonSize, buttonSize).m_253136_();
            m_142416_(prevPageBtn);
            
            nextPageBtn = Button.m_253074_(
                Component.m_237113_("►"),
                button -> {
                    // Last page index, e.g. 17 entries give (17 - 1) / 8 = 2, so pages 0..2 exist.
                    // An empty list gives 0.
                    int maxPage = filteredEntities.isEmpty() ? 0 : (filteredEntities.size() - 1) / ENTRIES_PER_PAGE;
                    if (currentPage < maxPage) {
                        currentPage++;
                        updatePageButtons();
                    }
                }
            ).m_252987_(f_96543_ / 2 + 10, navY, buttonSize, buttonSize).m_253136_();
            m_142416_(nextPageBtn);
        } catch (Exception e) {
        }
    }
    
    /**
     * Sets each navigation button's f_93623_ flag to whether a move in that direction is possible.
     * It is called after every page or list change, and it skips any button that has not been
     * built.
     */
    private void updatePageButtons() {
        try {
            int maxPage = filteredEntities.isEmpty() ? 0 : (filteredEntities.size() - 1) / ENTRIES_PER_PAGE;
            if (prevPageBtn != null) {
                prevPageBtn.f_93623_ = currentPage > 0;
            }
            if (nextPageBtn != null) {
                nextPageBtn.f_93623_ = currentPage < maxPage;
            }
        } catch (Exception e) {
        }
    }
    
    private void updateFilteredList() {
        try {
            // Matches a lowercase substring of the trimmed text, e.g. "  Zo" becomes "zo" and
            // matches "Zombie". Empty text keeps everything.
            String searchText = searchBox != null ? searchBox.m_94155_().toLowerCase().trim() : "";
            
            if (searchText.isEmpty()) {
                filteredEntities.clear();
                filteredEntities.addAll(allEntities);
            } else {
                filteredEntities.clear();
                filteredEntities.addAll(
                    allEntities.stream()
                        .filter(e -> e != null && e.name.toLowerCase().contains(searchText))
                        .collect(Collectors.toList())
                );
            }
            
            // Clamps the selection to the last entry; an empty list gives 0.
            if (selectedIndex >= filteredEntities.size()) {
                selectedIndex = Math.max(0, filteredEntities.size() - 1);
            }
            
            // Moves back to the last valid page if the list shrank below the current one. Example:
            // on page 2 (offset 16), a filter that leaves 10 entries gives 16 >= 10, so the page
            // becomes (10 - 1) / 8 = 1.
            if (currentPage > 0 && currentPage * ENTRIES_PER_PAGE >= filteredEntities.size()) {
                currentPage = Math.max(0, (filteredEntities.size() - 1) / ENTRIES_PER_PAGE);
            }
            
            updatePageButtons();
        } catch (Exception e) {
        }
    }
    
    private void teleportToSelected() {
        try {
            // Each guard returns silently without calling m_7379_, so a blocked attempt leaves the
            // screen as it is.
            if (selectedIndex < 0 || selectedIndex >= filteredEntities.size()) return;
            
            EntityEntry entry = filteredEntities.get(selectedIndex);
            if (entry == null || entry.entity == null) return;
            
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            
            long currentTime = System.currentTimeMillis();
            int cooldown = HaryateleportMod.COOLDOWN_SECONDS.get() * 1000;
            
            // Example: with 5 s configured, the cooldown is 5000 ms, so a retry 3000 ms after a
            // teleport is ignored. A value of 0 never blocks. The timer lives in this instance, so
            // it only spans calls on the same screen object.
            if (currentTime - lastTeleportTime < cooldown) return;
            
            // The player's f_36078_ value must be at least the entry's cost, which was fixed when
            // the entry was built.
            if (player.f_36078_ < entry.cost) return;
            
            // Sends the entity's m_19879_ id together with the cost from the entry.
            TeleportPacket.send(entry.entity.m_19879_(), entry.cost);
            lastTeleportTime = System.currentTimeMillis();
            this.m_7379_();
        } catch (Exception e) {
            this.m_7379_();
        }
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        try {
            // Draw order: the base layer from m_280273_, then the panel, then the widgets via
            // super, then the text on top. If no player is present, drawing stops after the
            // widgets.
            this.m_280273_(guiGraphics);
            
            // Fond simplifié pour les faibles performances
            int bgStartX = 4;
            int bgStartY = 4;
            // These are used as the far corner, so the panel spans 4 to f_96543_ - 8, e.g. 4..312
            // when f_96543_ is 320.
            int bgEndX = f_96543_ - 8;
            int bgEndY = f_96544_ - 8;
            
            // The low-performance path draws only the two panel rectangles. The other path also
            // draws four one-pixel strips in 0xFF4466AA along the panel edges.
            if (isLowPerformance) {
                guiGraphics.m_280509_(bgStartX, bgStartY, bgEndX, bgEndY, 0xDD000000);
                guiGraphics.m_280509_(bgStartX + 2, bgStartY+ 2, bgEndX - 2, bgEndY - 2, 0xDD111122);
            } else {
                guiGraphics.m_280509_(bgStartX, bgStartY, bgEndX, bgEndY, 0xCC000000);
                guiGraphics.m_280509_(bgStartX + 2, bgStartY + 2, bgEndX - 2, bgEndY - 2, 0xDD111122);
                
                guiGraphics.m_280509_(bgStartX, bgStartY, bgEndX, bgStartY + 1, 0xFF4466AA);
                guiGraphics.m_280509_(bgStartX, bgEndY - 1, bgEndX, bgEndY, 0xFF4466AA);
                guiGraphics.m_280509_(bgStartX, bgStartY, bgStartX + 1, bgEndY, 0xFF4466AA);
                guiGraphics.m_280509_(bgEndX - 1, bgStartY, bgEndX, bgEndY, 0xFF4466AA);
            }
            
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            
            int startX = 10;
            int startY = 32;
            int lineHeight = 14;
            
            String expText = Component.m_237115_("gui.haryateleportmod.experience").getString() + 
                ": " + player.f_36078_ + " " + Component.m_237115_("gui.haryateleportmod.level").getString() +
                " | " + Component.m_237115_("gui.haryateleportmod.targets").getString() + 
                ": " + filteredEntities.size();
            guiGraphics.m_280488_(this.f_96547_, expText, startX, startY, 0x55FF55);
            
            if (!filteredEntities.isEmpty()) {
                // Total page count, e.g. 9 entries give (9 - 1) / 8 + 1 = 2.
                int totalPages = (filteredEntities.size() - 1) / ENTRIES_PER_PAGE + 1;
                String pageText = Component.m_237115_("gui.haryateleportmod.page").getString() + 
                    " " + (currentPage + 1) + "/" + totalPages;
                guiGraphics.m_280488_(this.f_96547_, pageText, 110, startY, 0x88CCFF);
            }
            
            int separatorY = startY + 14;
            guiGraphics.m_280509_(startX, separatorY, 
                           235, separatorY + 1, 0x334466AA);
            
            // 32 + 14 + 4 = 50; m_6375_ hard-codes the same row start.
            int listStartY = separatorY + 4;
            int startIndex = currentPage * ENTRIES_PER_PAGE;
            int endIndex = Math.min(startIndex + ENTRIES_PER_PAGE, filteredEntities.size());
            
            String costText = Component.m_237115_("gui.haryateleportmod.cost").getString();
            
            for (int i = startIndex; i < endIndex; i++) {
                EntityEntry entry = filteredEntities.get(i);
                if (entry == null) continue;
                
                // Example: on page 1, entry 10 is row 2, so it is drawn at y = 50 + 2 * 14 = 78.
                int yPos = listStartY + (i - startIndex) * lineHeight;
                
                int color;
                String icon;
                // The selection colour takes precedence over the player colour. The highlight band
                // covers yPos - 1 to yPos + 13, the same vertical span that m_6375_ hit-tests.
                if (i == selectedIndex) {
                    color = 0xFFFF55;
                    icon = "▶ ";
                    int bgWidth = 220;
                    guiGraphics.m_280509_(startX - 2, yPos - 1, 
                                   startX - 2 + bgWidth, yPos - 1 + lineHeight, 0x22FFFF55);
                } else if (entry.type == EntityEntry.EntityType.PLAYER) {
                    color = 0x55FF55;
                    icon = "👤 ";
                } else {
                    color = 0xFFFFFF;
                    icon = "👾 ";
                }
                
                String name = entry.name != null ? entry.name : "Unknown";
                int textXPos = startX + 4;
                int maxNameLength = 22;
                
                // Counts characters, not pixel width: a 25-character name becomes its first 20
                // characters plus "..", 22 in total.
                if (name.length() > maxNameLength) {
                    name = name.substring(0, Math.max(1, maxNameLength - 2)) + "..";
                }
                
                guiGraphics.m_280488_(this.f_96547_, icon + name, 
                                     textXPos,
                                     yPos, color);
                
                // The cost column sits at a fixed x of 215 whatever f_96543_ is.
                int costX = 215;
                guiGraphics.m_280488_(this.f_96547_, entry.cost + costText, 
                                     costX, yPos, 0xAAAAAA);
            }
            
            // This lower counter appears only when there is more than one page. It is centred on
            // f_96543_/2 using the text's pixel width from m_92895_.
            if (!filteredEntities.isEmpty() && filteredEntities.size() > ENTRIES_PER_PAGE) {
                int totalPages = (filteredEntities.size() - 1) / ENTRIES_PER_PAGE + 1;
                String pageText = (currentPage + 1) + "/" + totalPages;
                int textWidth = this.f_96547_.m_92895_(pageText);
                int xPos = f_96543_ / 2 - (textWidth > 0 ? textWidth / 2 : 0);
                guiGraphics.m_280488_(this.f_96547_, pageText, xPos, 
                                     f_96544_ - 50, 0x88CCFF);
            }
            
            // Remaining cooldown in ms; 1000L keeps the multiply in long arithmetic. It is shown
            // as whole seconds plus one, e.g. 2300 ms shows 3 and 1000 ms shows 2.
            long cooldownLeft = lastTeleportTime + 
                (HaryateleportMod.COOLDOWN_SECONDS.get() * 1000L) - System.currentTimeMillis();
            if (cooldownLeft > 0) {
                String cooldownText = "⏳" + (cooldownLeft / 1000 + 1) + 
                    Component.m_237115_("gui.haryateleportmod.cooldown").getString();
                guiGraphics.m_280488_(this.f_96547_, cooldownText, 
                                     f_96543_ - 30, 8, 0xFF5555);
            }
            
            int hintY = f_96544_ - 14;
            String hintText = Component.m_237115_("gui.haryateleportmod.hint").getString();
            guiGraphics.m_280488_(this.f_96547_, hintText, 
                                 startX, hintY, 0x6688AA);
        } catch (Exception e) {
            this.m_7379_();
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.m_5661_(
                    Component.m_237113_("§cTeleport GUI error: §f" + e.getMessage()), false
                );
            }
        }
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        try {
            if (button == 0) {
                int startY = 32 + 14 + 4;
                int lineHeight = 14;
                int startIndex = currentPage * ENTRIES_PER_PAGE;
                int endIndex = Math.min(startIndex + ENTRIES_PER_PAGE, filteredEntities.size());
                
                for (int i = startIndex; i < endIndex; i++) {
                    int yPos = startY + (i - startIndex) * lineHeight;
                    if (mouseX >= 8 && mouseX <= f_96543_ - 8 && 
                        mouseY >= yPos - 1 && mouseY < yPos - 1 + lineHeight) {
                        
                        // A second click on the same row within 400 ms teleports
                        long currentTime = System.currentTimeMillis();
                        // Example: a click on row 3 at t=1000 selects it and stores the time. A
                        // second click on row 3 at t=1300 is 300 ms later, under 400, so it
                        // teleports. A click on row 4 at t=1300 just selects row 4.
                        if (currentTime - lastClickTime < 400 && selectedIndex == i) {
                            teleportToSelected();
                            return true;
                        }
                        
                        selectedIndex = i;
                        lastClickTime = currentTime;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // On an exception, m_7379_ is called and the click then still falls through to super.
            this.m_7379_();
        }
        
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The search box gets each key first and consumes the keys it handles; the rest go to the
        // base screen.
        if (searchBox != null && searchBox.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
}
