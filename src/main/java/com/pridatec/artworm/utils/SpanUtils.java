package com.pridatec.artworm.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Builds "name：content" for a comment reply, with the replier's name in the link colour.
     */
    public static SpannableString makeReplyCommentSpan(Context context, String name, String content) {
        String who = name == null ? "" : name;
        SpannableString span = new SpannableString(who + "：" + (content == null ? "" : content));
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#5B6B92")), 0, who.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
