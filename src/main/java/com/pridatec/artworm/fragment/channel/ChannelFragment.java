/*
 * Builds a scrollable tab bar with one ChannelDetailsFragment page per channel fetched from the
 * server. setOthers requests the channel list. httpResponse then adds a title and a page carrying
 * that channel's id for each entry, calls reflex, and notifies the pager adapter. reflex resizes
 * each tab so its width equals its label's text width plus fixed side margins. Selecting a page
 * calls onPageSelect on that page's fragment.
 */
package com.pridatec.artworm.fragment.channel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ChannelInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFragment extends BaseFragment {

    @BindView(R.id.tb_channel_title)
    TabLayout tbHeadLine;
    @BindView(R.id.vp_channel_pager)
    ViewPager vpHeadLine;

    private List<String> titleList;
    private List<BaseFragment> viewList;
    MyPagerAdapter adapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_channel, null);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Both lists start empty and are filled in httpResponse, which calls notifyDataSetChanged
        // afterwards. The child fragment manager is used because the pages are fragments nested
        // inside this one.
        adapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        tbHeadLine.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Ties the tabs to the pager so that tab titles and tab selection follow it.
        tbHeadLine.setupWithViewPager(vpHeadLine);

        vpHeadLine.setAdapter(adapter);
        vpHeadLine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes viewList directly, so titles and fragments must be added in the
                // same order, as httpResponse does. ChannelDetailsFragment also starts its own
                // first load in setOthers.
                viewList.get(position).onPageSelect("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setOthers() {
        addPager();
    }

    private void addPager() {
        Map<String, Object> map = new HashMap<>();
        // The body is built from an empty map, so no token or paging values are sent for the
        // channel list.
        Observable<BaseModel<List<ChannelInfo>>> observable = RtRxOkHttp.getApiService().
                getChannelList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean b, int type) {
        // On failure o is the error message, not a BaseModel.
        if (!b) {
            return;
        }
        BaseModel<List<ChannelInfo>> model = (BaseModel<List<ChannelInfo>>) o;
        // A reply with a code other than 1 adds nothing, and the tab bar stays empty.
        if (model.code == 1) {
            for (ChannelInfo info : model.data) {
                titleList.add(info.name);
                Bundle bundle = new Bundle();
                // Appending "" turns the id into a string, the form that ChannelDetailsFragment
                // reads with getString("id").
                bundle.putString("id", info.id + "");
                ChannelDetailsFragment fragment = new ChannelDetailsFragment();
                fragment.setArguments(bundle);
                viewList.add(fragment);
            }
            // reflex only posts a Runnable, so the resizing runs later on the UI thread, after
            // this method and notifyDataSetChanged have returned.
            reflex(tbHeadLine);
            adapter.notifyDataSetChanged();
        }
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // This relies on the TabLayout's first child being a LinearLayout with one child
                // view per tab, and on each tab view having a private mTextView field.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp = dp(8);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距,注意这里不能使用Padding
                        // 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a label measuring 96 px gives a 96 px tab view with the dp(8)
                        // value as margin on each side, so the indicator spans only the text.
                        params.width = width;
                        params.leftMargin = dp;
                        params.rightMargin = dp;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    // A missing field or blocked access is printed and ends the loop, leaving the
                    // remaining tabs at their default size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
