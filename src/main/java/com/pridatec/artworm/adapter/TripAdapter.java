/*
 * Shows schedule entries in swipeable rows: the date, then the time with the weekday, the content
 * and an optional school/major/point block. Tapping the delete button closes the swipe menu,
 * removes the matching calendar event, then hands the item to the listener; tapping the row body
 * asks the listener to edit it. The listener is optional, and without it only the calendar removal
 * happens.
 */
package com.pridatec.artworm.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.utils.CalendarReminderUtils;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class TripAdapter extends BaseQuickAdapter<TripInfo, BaseViewHolder> {
    OnDeleteLisener lisener;

    public TripAdapter(List<TripInfo> data) {
        super(R.layout.recy_trip, data);
    }

    public void setLisener(OnDeleteLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TripInfo item) {
        // For example, "A-B-C" gives three parts and fills the block, "A-B" hides it, and
        // "A-B-C-D" shows only the first three parts.
        String[] ss = item.ename.split("-");
        // r_time sits on the first line; the second line holds s_time and the weekday computed
        // from r_time.
        helper.setText(R.id.tv_time, item.r_time + "\n" + item.s_time + " " + DateUtils.getDayOfWeekByDate(item.r_time));
        helper.setText(R.id.tv_content, item.content);
        // ename is expected as "school-major-point"
        if (ss == null || ss.length < 3) {
            helper.getView(R.id.ll_major).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_major).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_school, ss[0]);
            helper.setText(R.id.tv_major, ss[1]);
            helper.setText(R.id.tv_point, ss[2]);
        }

        // Final so that the click listener below can close this row's menu.
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // The open menu is closed first, before the item is handed on for removal.
                        swipeMenuLayout.quickClose();
                        // The event is matched by the item's content text, and it is removed
                        // whether or not a listener is set.
                        CalendarReminderUtils.deleteCalendarEvent(mContext, item.content);
                        if (lisener != null) {
                            lisener.onDelete(item);
                        }
                        break;
                    case R.id.rl_view:
                        if (lisener != null) {
                            lisener.edit(item);
                        }
                        break;
                }
            }
        };

        helper.setOnClickListener(R.id.btn_delete, onClickListener);
        helper.setOnClickListener(R.id.rl_view, onClickListener);
    }

    /**
     * Carries both row actions: onDelete after the delete button, edit after a tap on the row
     * body.
     */
    public interface OnDeleteLisener {
        void onDelete(TripInfo item);

        void edit(TripInfo item);
    }
}
