/*
 * Sets up the mod's server-side settings, one staff item and a creative tab that holds that item,
 * and wires them together when the mod object is built. The constructor first builds the settings
 * spec, which assigns the public static value fields that the screen and entries later read
 * through get(). It then calls TeleportPacket.register(). Last, it attaches both deferred
 * registers to the mod event bus, so the item and the tab are only created when their registries
 * are filled.
 */
package com.brinetor.teleportmod;

import com.brinetor.teleportmod.items.TeleportStaffItem;
import com.brinetor.teleportmod.network.TeleportPacket;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("haryateleportmod")
public class HaryateleportMod {
    
    public static final String MOD_ID = "haryateleportmod";
    
    /**
     * These holders stay null until registerConfig runs, so calling get() on any of them before
     * the constructor has run throws NullPointerException.
     */
    public static ForgeConfigSpec.IntValue PLAYER_COST;
    public static ForgeConfigSpec.IntValue VANILLA_MOB_COST;
    public static ForgeConfigSpec.IntValue MOD_MOB_COST;
    public static ForgeConfigSpec.IntValue SEARCH_RADIUS;
    public static ForgeConfigSpec.BooleanValue ALLOW_CROSS_DIMENSION;
    public static ForgeConfigSpec.IntValue COOLDOWN_SECONDS;
    
    /**
     * Keys are grouped into three sections, costs, search and cooldown, so the stored keys read as
     * costs.playerCost, search.searchRadius and so on. Each defineInRange gives a default and
     * inclusive bounds; for example, searchRadius defaults to 50 and is limited to 10..500.
     */
    private static void registerConfig() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        
        builder.comment("Teleportation costs (in levels)")
               .push("costs");
        
        PLAYER_COST = builder
            .comment("Cost to teleport to a player (any distance, same dimension)")
            .defineInRange("playerCost", 15, 1, 100);
        
        VANILLA_MOB_COST = builder
            .comment("Cost to teleport to a vanilla mob")
            .defineInRange("vanillaMobCost", 10, 1, 100);
        
        MOD_MOB_COST = builder
            .comment("Cost to teleport to any mod entity")
            .defineInRange("modMobCost", 15, 1, 100);
        
        // Every push needs a matching pop, or the keys that follow would nest inside the previous
        // section.
        builder.pop();
        
        builder.comment("Search settings")
               .push("search");
        
        SEARCH_RADIUS = builder
            .comment("Radius to search for mobs (blocks)")
            .defineInRange("searchRadius", 50, 10, 500);
        
        ALLOW_CROSS_DIMENSION = builder
            .comment("Allow teleportation to players in other dimensions")
            .define("allowCrossDimension", false);
        
        builder.pop();
        
        builder.comment("Cooldown")
               .push("cooldown");
        
        COOLDOWN_SECONDS = builder
            .comment("Cooldown in seconds between teleports")
            .defineInRange("cooldownSeconds", 5, 0, 60);
        
        builder.pop();
        
        // Registered as SERVER type, so the values come from the server's copy of this config.
        ModLoadingContext.get().registerConfig(
            ModConfig.Type.SERVER, 
            builder.build()
        );
    }
    
    // Registre des items
    public static final DeferredRegister<Item> ITEMS = 
        DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    
    /**
     * TeleportStaffItem::new runs only when the item registry is filled, and TELEPORT_STAFF.get()
     * is valid only after that.
     */
    public static final RegistryObject<Item> TELEPORT_STAFF = ITEMS.register(
        "teleport_staff",
        TeleportStaffItem::new
    );
    
    // Registre des tabs créatifs
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = 
        DeferredRegister.create(Registries.f_279569_, MOD_ID);
    
    /**
     * The icon and contents lambdas call TELEPORT_STAFF.get() lazily, so the item is resolved when
     * the tab is built, not when this field is initialised.
     */
    public static final RegistryObject<CreativeModeTab> TELEPORT_TAB = 
        CREATIVE_TABS.register(
            "teleport_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237113_("Harya Teleport Mod"))
                .m_257737_(() -> new ItemStack(TELEPORT_STAFF.get()))
                .m_257501_((parameters, output) -> {
                    output.m_246326_(TELEPORT_STAFF.get());
                })
                .m_257652_()
        );
    
    /**
     * registerConfig must run before anything that reads the static config fields.
     */
    public HaryateleportMod() {
        registerConfig();
        
        TeleportPacket.register();
        
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Without this call, the deferred item entries are never created and TELEPORT_STAFF.get()
        // fails.
        ITEMS.register(modEventBus);
        
        CREATIVE_TABS.register(modEventBus);
        
        MinecraftForge.EVENT_BUS.register(this);
    }
}
