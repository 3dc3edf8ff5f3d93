/*
 * Checks two list adapters of the library under Robolectric, each built inline as a small subclass
 * that only records what it is given. The recycler adapter's optional header takes position 0 and
 * moves every data item one place down, for both binding and clicks. The basic adapter must accept
 * a null list. Each test then asserts on counts, view types and the recorded values.
 */
package com.pridatec.mclibrary.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridatec.mclibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void recyclerAdapterShiftsItemsBehindAHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> bound = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();
        // R.layout.dialog_loading is only some layout for normal rows to inflate. onBind records
        // realPosition together with the item, so the test can see how the header offset is
        // applied.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(activity,
                new ArrayList<>(Arrays.asList("a", "b")), R.layout.dialog_loading) {
            @Override
            public void onBind(RecyclerHolder holder, String s, int realPosition) {
                bound.add(realPosition + ":" + s);
            }
        };
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        // This parent is only handed to onCreateViewHolder and is never attached to the activity.
        FrameLayout parent = new FrameLayout(activity);
        assertEquals(2, adapter.getItemCount());
        // With no header, position 0 is an ordinary data row.
        assertEquals(BaseRecyclerAdapter.TYPE_NORMAL, adapter.getItemViewType(0));

        View header = new View(activity);
        adapter.setHeaderView(header);
        assertEquals(3, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        // The header type is expected to give a holder that wraps the very View passed to
        // setHeaderView.
        assertEquals(header, adapter.onCreateViewHolder(parent, BaseRecyclerAdapter.TYPE_HEADER).itemView);

        RecyclerHolder holder = adapter.onCreateViewHolder(parent, BaseRecyclerAdapter.TYPE_NORMAL);
        // With a header, adapter position 2 maps to data index 1. So the bind records "1:b", and
        // the click listener also gets the data index 1 rather than the adapter position 2.
        adapter.onBindViewHolder(holder, 2);
        holder.itemView.performClick();
        assertEquals("[1:b]", bound.toString());
        assertEquals("[1]", clicked.toString());

        // From [a, b, c], remove(0) drops "a", so it indexes the data list, not adapter positions.
        // The header still counts, so the item count is 2 + 1 = 3.
        adapter.addList(new ArrayList<>(Arrays.asList("c")));
        adapter.remove(0);
        assertEquals(Arrays.asList("b", "c"), adapter.getData());
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void basicAdapterTreatsANullListAsEmpty() {
        // Both constructor arguments are null. getView is never called here, so returning null is
        // enough.
        BasicAdapter<String> adapter = new BasicAdapter<String>(null, null) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        assertEquals(0, adapter.getCount());
        // getItem on the empty list is expected to give null rather than throw.
        assertNull(adapter.getItem(0));
        adapter.setListForAdapter(Arrays.asList("x", "y"));
        assertEquals(2, adapter.getCount());
        assertEquals("y", adapter.getItem(1));
        // The item id is expected to equal the position.
        assertEquals(1, adapter.getItemId(1));
    }
}
