package apiserver;

import com.google.gson.JsonParser;

/** Test code only: adds a row to a table of the server stand-in, for a test that needs more than the seed holds. */
public final class Rows {

    private Rows() {
    }

    public static void add(String table, String json) {
        synchronized (ApiServer.class) {
            ApiServer.store.add(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }
}
