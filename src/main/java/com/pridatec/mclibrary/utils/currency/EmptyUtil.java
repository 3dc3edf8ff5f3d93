package com.pridatec.mclibrary.utils.currency;

import android.text.TextUtils;
import android.widget.TextView;

public class EmptyUtil {
    /**
     * True when the field holds nothing but white space.
     */
    public static boolean isEmpty(TextView textView) {
        return textView == null || TextUtils.isEmpty(textView.getText().toString().trim());
    }
}
