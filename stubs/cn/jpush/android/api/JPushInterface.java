// Stand-in for the JPush client (not served by Maven Central): no push service, so there is no registration id and aliases are not sent anywhere.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Nothing to register with.
    }
}
