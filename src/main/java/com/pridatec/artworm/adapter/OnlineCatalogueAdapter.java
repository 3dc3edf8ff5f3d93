/*
 * Renders one row per course chapter with a reward icon, its title and a nested list of courses,
 * and funnels course plays from those nested lists to a single VideoPlayListener. On each bind,
 * convert builds a fresh OnlineCatalogueCourseAdapter tagged with the chapter's adapter position.
 * That adapter reports the chosen course and a warning status, which this class may raise to 3
 * before passing it on. The warnStatus field is shared between the course play callback and the
 * chapter lock click, so a lock click resends whatever status the last play left.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineCatalogueInfo;
import com.pridatec.artworm.bean.UserInfo;

import java.util.List;

/**
 * 在线课程
 */
public class OnlineCatalogueAdapter extends BaseQuickAdapter<OnlineCatalogueInfo, BaseViewHolder> {

    /**
     * Nothing is reported until a listener is set; both the course play callback and the lock
     * click check for null and do nothing without one.
     */
    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    VideoPlayListener videoPlayListener;

    /**
     * 播放提示状态，传给 VideoPlayListener
     */
    int warnStatus = 0;

    /**
     * onlineCatalogueCourseInfo is the course currently playing and may be null, in which case no
     * course row is marked as playing.
     */
    public OnlineCatalogueAdapter(@Nullable List<OnlineCatalogueInfo> data, OnlineCatalogueCourseInfo onlineCatalogueCourseInfo) {
        super(R.layout.recy_online_catalogue, data);
        this.onlineCatalogueCourseInfo = onlineCatalogueCourseInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineCatalogueInfo item) {
        final ImageView ivLock = helper.getView(R.id.iv_online_catalogue_lock);
        final LinearLayout linLock = helper.getView(R.id.lin_online_catalogue_chapter_lock);
        boolean chapter_status = item.chapter_status;

        // chapter_reward false shows icon_online_chapter_reward, and true shows the variant with
        // the trailing underscore.
        helper.setImageResource(R.id.iv_online_catalogue_chapter_status, !item.chapter_reward ?
                R.drawable.icon_online_chapter_reward : R.drawable.icon_online_chapter_reward_);
        // Taps on the reward icon go to BaseQuickAdapter's item-child click listener, not to
        // VideoPlayListener.
        helper.addOnClickListener(R.id.iv_online_catalogue_chapter_status);

        // This runs only for chapters not flagged is_play. Each course gets is_play when its id
        // equals the playing course's id, so only matching courses are highlighted; a null playing
        // course clears them all.
        if (!item.is_play) {
            for (int i = 0; i < item.courseInfo_list.size(); i++) {
                if (onlineCatalogueCourseInfo != null) {
                    if (onlineCatalogueCourseInfo.id == item.courseInfo_list.get(i).id) {
                        item.courseInfo_list.get(i).is_play = true;
                    } else
                        item.courseInfo_list.get(i).is_play = false;
                } else
                    item.courseInfo_list.get(i).is_play = false;
            }
        }
        helper.setText(R.id.tv_online_catalogue_chapter, item.chapter_title);

        // A new nested adapter is made on every bind so the course list matches the current item;
        // the chapter position lets its callback report which chapter was tapped.
        OnlineCatalogueCourseAdapter onlineCatalogueCourseAdapter =
                new OnlineCatalogueCourseAdapter(item.courseInfo_list, helper.getAdapterPosition());
        final RecyclerView recyclerViewCourse = helper.getView(R.id.recycler_online_catalogue_course);
        recyclerViewCourse.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCourse.setAdapter(onlineCatalogueCourseAdapter);
        onlineCatalogueCourseAdapter.setCoursePlayListener(new OnlineCatalogueCourseAdapter.CoursePlayListener() {
            @Override
            public void play(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo1, int position, int warnStatus) {
                userInfo = App.getInstance().getDataBasic().getUserInfo();
                if (videoPlayListener != null) {
                    OnlineCatalogueAdapter.this.warnStatus = warnStatus;
                    // The first chapter keeps the status from the course list. For a later chapter
                    // whose previous chapter has chapter_reward false, a VIP user (is_vip 1) gets
                    // status 3 unless the course list sent 1; e.g. chapter 2 after an unrewarded
                    // chapter 1 turns 200 into 3.
                    if (helper.getAdapterPosition() != 0) {
                        if (!mData.get(helper.getAdapterPosition() - 1).chapter_reward) {
                            if (warnStatus != 1 && userInfo.getIs_vip() == 1) {
                                OnlineCatalogueAdapter.this.warnStatus = 3;
                            }
                        }
                    }
                    videoPlayListener.playInfo(onlineCatalogueCourseInfo1, item, OnlineCatalogueAdapter.this.warnStatus);
                    // position is the chapter index sent by the course adapter, so only that
                    // chapter stays flagged is_play before the list is redrawn.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).is_play = i == position;
                        notifyDataSetChanged();
                    }
                }

            }
        });

        linLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayListener != null) {
                    // Only chapters whose chapter_status is true respond; they resend the
                    // constructor's course with the last stored status.
                    if (item.chapter_status) {
                        videoPlayListener.playInfo(onlineCatalogueCourseInfo, item, warnStatus);
                    }
                }
            }
        });
    }

    /**
     * Receives the course to play, its chapter and a status code: 0, 1, 2 or 200 from the course
     * list, or 3 set here.
     */
    public interface VideoPlayListener {
        void playInfo(OnlineCatalogueCourseInfo onlineCatalogueCourseInfo, OnlineCatalogueInfo info, int warnStatus);
    }

    /*播放课程对象*/
    OnlineCatalogueCourseInfo onlineCatalogueCourseInfo;
    /**
     * Reloaded from App on every course play callback before is_vip is read.
     */
    UserInfo userInfo;
}
