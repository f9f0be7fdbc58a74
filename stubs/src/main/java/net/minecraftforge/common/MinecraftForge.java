// Stand-in for Forge's main event bus (not Forge): nothing posts events here, so it only keeps its listeners.
package net.minecraftforge.common;

import java.util.ArrayList;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new ArrayList<Object>()::add;
}
