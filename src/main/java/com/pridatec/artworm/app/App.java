package com.pridatec.artworm.app;

import android.content.SharedPreferences;

import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: keeps the login session (token persisted in SharedPreferences) and the data the
 * screens share. The static image helpers come from mclibrary's App.
 */
public class App extends com.pridatec.mclibrary.app.App {
    private static final String PREFS = "artworm_session";
    private static final String KEY_TOKEN = "token";

    private static App instance;

    public DataBasic dataBasic = new DataBasic();
    /** Store-review mode: MainActivity trims the major list while it is set. */
    public boolean isExamine;
    private String token;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        token = prefs().getString(KEY_TOKEN, "");
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
        prefs().edit().putString(KEY_TOKEN, this.token).apply();
    }

    public int getUid() {
        return dataBasic.getUid();
    }

    public UserInfo getUserInfo() {
        return dataBasic.getUserInfo();
    }

    public DataBasic getDataBasic() {
        return dataBasic;
    }

    public void setExamine(boolean examine) {
        isExamine = examine;
    }

    /**
     * Logs out: forgets the token and the user's data. The major list stays, it is not per user.
     */
    public void setOutLogin() {
        setToken("");
        dataBasic.userInfo = null;
        dataBasic.uid = 0;
        dataBasic.groupId = 0;
        dataBasic.vipStatus = "0";
    }

    /**
     * Data of the signed-in user plus the major list loaded at start.
     */
    public static class DataBasic {
        public UserInfo userInfo;
        public List<MajorBean> majorBeans;
        /** "1" VIP, "0" not. */
        public String vipStatus = "0";
        private int uid;
        private int groupId;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            if (userInfo != null) {
                uid = userInfo.id;
                groupId = userInfo.group_id;
                vipStatus = String.valueOf(userInfo.is_vip);
            }
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        /**
         * Asks the server for the VIP status and keeps it in vipStatus.
         */
        public void getVipStatus() {
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", App.getInstance().getToken());
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getVipStatus(CreateParamsUtil.createRequestBody(map)),
                    new HttpRxListener() {
                        @Override
                        public void httpResponse(Object result, boolean isSuccess, int requestCode) {
                            if (isSuccess && ((BaseModel<String>) result).code == 1 && ((BaseModel<String>) result).data != null) {
                                vipStatus = ((BaseModel<String>) result).data;
                            }
                        }
                    }, 0);
        }
    }
}
