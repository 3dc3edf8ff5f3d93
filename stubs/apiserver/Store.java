/*
 * Stand-in for the app's own server (not available): the in-memory data of the stand-in, seeded
 * from stubs/apiserver/seed.json. Top-level arrays of the seed are tables of JSON objects, other
 * top-level values are single settings. "{base}" in the seed becomes the server's base URL.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static final String SEED = "stubs/apiserver/seed.json";

    final JsonObject data;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** The code drawn into the last image served for each img_token. */
    final Map<String, String> imageCodes = new HashMap<>();
    private int nextId = 10000;

    Store(String base) throws Exception {
        String text = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    }

    synchronized int newId() {
        return nextId++;
    }

    JsonArray table(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A copy of a single setting (object, text or number). */
    JsonElement get(String name) {
        JsonElement e = data.get(name);
        return e == null ? null : e.deepCopy();
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Rows whose field key equals value (compared as text); pairs of key, value. */
    List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= str(o.get((String) kv[i])).equals(String.valueOf(kv[i + 1]));
            if (ok) l.add(o);
        }
        return l;
    }

    JsonObject find(String table, Object... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        table(table).add(o);
        return o;
    }

    boolean remove(String table, JsonObject o) {
        return o != null && table(table).remove(o);
    }

    JsonObject user(int id) {
        return find("users", "id", id);
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonElement e) {
        try {
            return (int) Double.parseDouble(str(e).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
