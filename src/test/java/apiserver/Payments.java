package apiserver;

import static apiserver.Store.num;

import com.google.gson.JsonObject;

/**
 * Test code only: the server stand-in's payments always answer unpaid; a test that needs a paid order
 * marks it here, and the order then gives what was bought.
 */
public final class Payments {

    private Payments() {
    }

    public static boolean markPaid(String orderNo) {
        synchronized (ApiServer.class) {
            Store store = ApiServer.store;
            JsonObject o = store.find("orders", "order_no", orderNo);
            if (o == null || num(o.get("status")) != 10) return false;
            o.addProperty("status", 20);
            o.addProperty("pay_time", ApiServer.now());
            int uid = num(o.get("uid")), type = num(o.get("type")), pid = num(o.get("pid"));
            if (type == 1) ApiServer.grantCourse(uid, pid);
            if (type == 3) {
                JsonObject u = store.user(uid);
                u.addProperty("is_vip", 1);
                u.addProperty("vip_time", "2099-12-31");
            }
            if (type == 4) {
                JsonObject ap = store.find("applications", "uid", uid, "cid", pid);
                if (ap != null) ap.addProperty("pay_status", 20);
                JsonObject j = store.find("exam_joins", "uid", uid, "exam_id", pid);
                if (j != null) {
                    j.addProperty("paid", 1);
                    if (num(j.get("examStatus")) == 2) j.addProperty("examStatus", 4);
                }
            }
            return true;
        }
    }
}
