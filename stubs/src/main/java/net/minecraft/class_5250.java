package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import com.google.gson.Gson;

/**
 * Stand-in for Minecraft's MutableText. A translation key is looked up in
 * {@code assets/<first part of the key>/lang/en_us.json}, then in Minecraft's own.
 */
public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_10977(formatting);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public class_5481 method_30937() {
        return visitor -> {
            String own = ownString();
            for (int i = 0; i < own.length(); i = own.offsetByCodePoints(i, 1)) {
                if (!visitor.accept(i, style, own.codePointAt(i))) return false;
            }
            for (class_2561 sibling : siblings) {
                // Siblings keep their own style alone; in Minecraft they inherit this text's style
                // where theirs is unset.
                if (!sibling.method_30937().accept(visitor)) return false;
            }
            return true;
        };
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(ownString());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private String ownString() {
        if (key == null) return literal;
        // Looks up only the key's first-part namespace and minecraft, then uses String.format,
        // which can throw; Minecraft merges all loaded language files and parses %s itself.
        String template = translations(key.split("\\.")[0]).getOrDefault(key, translations("minecraft").getOrDefault(key, key));
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return String.format(template, values);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> translations(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + ns + "/lang/en_us.json");
            if (in == null) return Map.of();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Map.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
