// Stand-in for gongwen MarqueeView (not served by Maven Central): tap on a marquee item.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(View view, Object data, int position);
}
