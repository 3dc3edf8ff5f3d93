package com.pridatec.artworm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.fragment.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** What the home-tab tests share: MainActivity on its home tab, and reading and clicking what it shows. */
public abstract class HomeScreens extends ServerTest {
    /** MainActivity with its tabs up (a login asked for without a token is dropped). */
    MainActivity startMain() {
        MainActivity activity = startMain(null);
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home3");
    }

    /** Like waitFor, but lets the app's delayed work (banner set-up, pager frames) run too. */
    static void waitShown(Condition condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.holds();
        });
    }

    /** All texts shown under this view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown text view with this text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of a list: the nearest view around this text with a click listener. */
    static void clickRow(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A list's row holding this text, bound as the list shows it when scrolled there (the test screen is small). */
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                if (texts(row.itemView).contains(text)) {
                    return row.itemView;
                }
            }
        }
        return null;
    }

    /** The list (R.id.recy_search) of a list page. */
    static RecyclerView list(View page) {
        return page.findViewById(R.id.recy_search);
    }

    /** The class name of the screen this activity started last, or null. */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
