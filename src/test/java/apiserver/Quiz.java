package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Test code only: the quiz state a test sets up on the server stand-in. */
public final class Quiz {

    private Quiz() {
    }

    /**
     * Leaves this one question in the quiz bank. CulturalMatchActivity paces its questions with
     * SystemClock.sleep on a thread, which Robolectric's clock passes at once, so a test plays one-question rounds.
     */
    public static void only(int questionId) {
        synchronized (ApiServer.class) {
            JsonArray bank = ApiServer.store.table("quiz");
            for (JsonObject q : ApiServer.store.rows("quiz")) if (Store.num(q.get("id")) != questionId) bank.remove(q);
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
