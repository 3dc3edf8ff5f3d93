package apiserver;

/** Test code only: signs a seed user in on the server stand-in, as its login path does. */
public final class Sessions {

    private Sessions() {
    }

    /** The token the server hands this user on login. */
    public static String login(String mobile) {
        synchronized (ApiServer.class) {
            return Store.str(ApiServer.login(ApiServer.store.find("users", "mobile", mobile)).get("access_token"));
        }
    }

    /** The user info the server answers for this user, as JSON. */
    public static String userInfo(String mobile) {
        synchronized (ApiServer.class) {
            return ApiServer.userInfo(ApiServer.store.find("users", "mobile", mobile)).toString();
        }
    }
}
