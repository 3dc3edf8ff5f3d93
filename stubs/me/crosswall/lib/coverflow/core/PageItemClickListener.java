// Stand-in for crosswall CoverFlow (not served by Maven Central): tap on a page of a PagerContainer.
package me.crosswall.lib.coverflow.core;

import android.view.View;

public interface PageItemClickListener {
    void onItemClick(View view, int position);
}
