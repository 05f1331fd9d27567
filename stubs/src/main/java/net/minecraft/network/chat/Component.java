// Stand-in for Minecraft's Component: text from the mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public record Component(String key) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) { return new Component(key); }
    public String getString() { return LANGUAGE.getOrDefault(key, key); }

    /**
     * Loads only en_us from the classpath, and a missing file changes nothing.
     */
    public static void loadLanguage(String modId) {
        InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (in == null) return;
        JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject()
                .entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }
}
