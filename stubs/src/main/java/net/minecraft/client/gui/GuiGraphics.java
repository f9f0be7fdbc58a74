// Stand-in for Minecraft's renderer (not the game): draws no pixels, keeps the text drawn so the host can print it.
package net.minecraft.client.gui;

import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class GuiGraphics {
    public record Text(int x, int y, String text) {}

    public final List<Text> texts = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
    }

    public int m_280488_(Font font, String text, int x, int y, int rgb) {
        texts.add(new Text(x, y, text));
        return x + font.m_92895_(text);
    }

    /** The text drawn, a line for each height, left to right. */
    @Override
    public String toString() {
        return texts.stream().sorted(Comparator.comparingInt(Text::x))
            .collect(groupingBy(Text::y, TreeMap::new, toList())).values().stream()
            .map(line -> line.stream().map(Text::text).collect(joining("  ")))
            .collect(joining("\n"));
    }
}
