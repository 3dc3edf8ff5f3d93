package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

/** Test code only: the quiz state a test sets up on the server stand-in. */
public final class Quiz {

    private Quiz() {
    }

    /**
     * Puts only these seed questions in the quiz bank. CulturalMatchActivity paces its questions with
     * SystemClock.sleep on a thread, which Robolectric's clock passes at once, so a test plays one-question rounds.
     */
    public static void only(Integer... questionIds) throws Exception {
        synchronized (ApiServer.class) {
            JsonArray bank = ApiServer.store.table("quiz");
            while (bank.size() > 0) bank.remove(0);
            for (JsonObject q : new Store(ApiServer.baseUrl()).rows("quiz")) if (Arrays.asList(questionIds).contains(Store.num(q.get("id")))) bank.add(q);
        }
    }

    /** Unlocks a book for a seed user, as an activation code does. */
    public static void unlock(String mobile, int bookid) {
        synchronized (ApiServer.class) {
            int uid = Store.num(ApiServer.store.find("users", "mobile", mobile).get("id"));
            ApiServer.store.add("unlocks", ApiServer.obj("uid", uid, "bookid", bookid));
        }
    }
}
