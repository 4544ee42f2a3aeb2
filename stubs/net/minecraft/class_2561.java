// Stand-in for Minecraft's Text.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static Map<String, Object> language;
    private final String text;
    private final Object[] args;

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    /**
     * Formats with String.format, so only patterns it accepts work; Minecraft parses %s and %n$s
     * itself.
     */
    public String getString() {
        Object format = args == null ? null : language().get(text);
        return format == null ? text : String.format((String) format, args);
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Reads assets/<mod id>/lang/en_us.json of every fabric.mod.json on the classpath.
     */
    private static synchronized Map<String, Object> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL mod : Collections.list(class_2561.class.getClassLoader().getResources("fabric.mod.json"))) {
                    language.putAll(read(new URL(mod, "assets/" + read(mod).get("id") + "/lang/en_us.json")));
                }
            } catch (IOException error) {
                throw new UncheckedIOException(error);
            }
        }
        return language;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        }
    }
}
