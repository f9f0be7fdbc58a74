// Stand-in for Minecraft's text field (not the game): typing adds at the end, Backspace takes the last character.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94194_(boolean visible) {
        this.visible = visible;
    }

    /** Draws no border: no pixels are drawn here. */
    public void m_94182_(boolean bordered) {
    }

    /** A box here always lets the focus go, as the mod asks of its one box. */
    public void m_94190_(boolean canLoseFocus) {
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!focused || !visible || keyCode != 259) return false;
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!focused || !visible) return false;
        if (value.length() < maxLength) setValue(value + codePoint);
        return true;
    }

    private void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override
    protected String text() {
        return value;
    }
}
