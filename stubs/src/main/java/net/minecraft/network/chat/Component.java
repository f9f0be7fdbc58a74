// Stand-in for Minecraft's text component (not the game): a translatable one reads assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    /** A key reads kind.namespace.name; one that no lang file holds shows itself. */
    public String getString() {
        if (!translatable) return text;
        String[] parts = text.split("\\.");
        // Only the file named by the key's second segment is searched in this stub; the game
        // merges every loaded lang file, so keys found elsewhere translate there.
        JsonObject language = parts.length > 1 ? LANGUAGES.computeIfAbsent(parts[1], Component::load) : null;
        return language != null && language.has(text) ? language.get(text).getAsString() : text;
    }

    private static JsonObject load(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
