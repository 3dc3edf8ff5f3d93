/*
 * Groups helpers that share no state. reflex posts work to the TabLayout, walks its tab strip and
 * narrows each tab to its title's text width, using findTextView to locate the title.
 * setOnIpListener scans the network interfaces on the calling thread and calls the listener there.
 * getChannelName reads a manifest meta-data value, and getViewHW measures a view without size
 * limits.
 */
package com.pridatec.artworm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Small helpers: tab indicator width, channel name, view size and the device's IP address.
 */
public class LqfUtils {

    public interface onIpListener {
        void getIp(String ip);
    }

    /**
     * Hands the device's first non-loopback IPv4 address ("127.0.0.1" when there is none) to the
     * listener.
     */
    public void setOnIpListener(onIpListener listener) {
        // This default is what the listener gets when no interface has a non-loopback IPv4 address
        // or when scanning throws.
        String ip = "127.0.0.1";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; the first IPv4 address of the first
                    // matching interface wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        // This break ends only the inner loop; the check below ends the outer one.
                        break;
                    }
                }
                if (!"127.0.0.1".equals(ip)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.getIp(ip);
        }
    }

    /**
     * Shrinks each tab of the TabLayout to its title's width with 10 dp margins, so the indicator
     * line is as wide as the text.
     */
    public static void reflex(final Context context, final TabLayout tabLayout) {
        // Posting defers the work until the views added to the TabLayout so far have been
        // attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The TabLayout's first child is taken as the strip that holds one view per tab;
                // anything else is left alone.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                // Converts 10 dp to pixels, e.g. 30 px at density 3.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics());
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView title = findTextView(tabView);
                    if (title == null) {
                        continue;
                    }
                    // The title's own paint measures the text; rounding up keeps it from being
                    // clipped, e.g. 95.2 gives 96.
                    int width = (int) Math.ceil(title.getPaint().measureText(title.getText().toString()));
                    if (width <= 0) {
                        continue;
                    }
                    // Padding is cleared so the tab's width equals the text width.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    // Weight 0 stops the strip's weight sharing from stretching the tab past the
                    // width set above.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    private static TextView findTextView(View view) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first, so the first visible TextView in child order is taken as the
        // title.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The channel the app was built for (manifest meta-data UMENG_CHANNEL), or "" when unset.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Meta-data values may be numbers or strings, so toString covers both, e.g. a
                // number 100 gives "100".
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Measures the view unconstrained and returns {height, width} in pixels.
     */
    public static int[] getViewHW(View view) {
        // An UNSPECIFIED spec lets the view report its desired size, even before it has been laid
        // out.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Height comes first in the array, then width.
        return new int[]{view.getMeasuredHeight(), view.getMeasuredWidth()};
    }
}
