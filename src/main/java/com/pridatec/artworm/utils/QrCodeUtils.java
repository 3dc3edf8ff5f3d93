package com.pridatec.artworm.utils;

import com.google.gson.Gson;
import com.pridatec.artworm.bean.QRInfo;

/**
 * Reads the app's own QR codes. They hold a JSON object ({"type":..,"id":..,"url":..}); anything
 * else gives null, and the caller then asks the server about the text.
 */
public class QrCodeUtils {

    public static QRInfo getQrCode(String content) {
        if (content == null) {
            return null;
        }
        String text = content.trim();
        if (!text.startsWith("{")) {
            return null;
        }
        try {
            QRInfo info = new Gson().fromJson(text, QRInfo.class);
            return info != null && info.getType() > 0 ? info : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
