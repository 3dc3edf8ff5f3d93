/*
 * Book tab screen: a scrollable TabLayout over a ViewPager, with one BookListFragment page per
 * major. initView inflates the layout and creates the title and page lists that MyPagerAdapter
 * shares. setListener fills those lists and connects the tabs, pager and adapter. setOthers then
 * narrows each tab so its indicator matches the text width. The search icon opens SearchActivity,
 * and the all icon opens the major picker, whose result moves the pager to the matching tab.
 */
package com.pridatec.artworm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.mine.info.MajorSelectActivity;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.fragment.book.BookListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 看书
 */
public class BookFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tb_book)
    TabLayout tbBook;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.vp_book)
    ViewPager vpBook;
    private List<String> titleList;
    private List<BaseFragment> viewList;
    MyPagerAdapter adapter;


    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_look_book, null);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The adapter holds these list references, so appending to them in addPager is what fills
        // the pager.
        adapter = new MyPagerAdapter(getActivity().getSupportFragmentManager(), titleList, viewList);
    }

    @Override
    public void setListener() {
        addPager();
        tbBook.setTabMode(TabLayout.MODE_SCROLLABLE);
        tbBook.setupWithViewPager(vpBook);
        vpBook.setAdapter(adapter);

    }

    @Override
    public void setOthers() {
        reflex(tbBook);
    }

    private void addPager() {
        // Majors are read from the App singleton's dataBasic, which must already be loaded when
        // setListener runs.
        for (MajorBean e : App.getInstance().dataBasic.majorBeans) {
            titleList.add(e.name);
            Bundle bundle = new Bundle();
            // Type 2 entries get an empty id and all others get their id as text, so id 12 becomes
            // "12".
            bundle.putString("id", e.type == 2 ? ("") : (e.id + ""));
            BookListFragment bookListFragment = new BookListFragment();
            bookListFragment.setArguments(bundle);
            viewList.add(bookListFragment);
        }
        // A single notify after the loop lets the adapter see all pages at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestNo) {
    }


    @OnClick({R.id.iv_search, R.id.iv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Opens search with a type extra of 5.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", 5));
                break;
            case R.id.iv_all:
                // Request code 2000 is matched in onActivityResult; selectMore false asks the
                // picker for a single major.
                startActivityForResult(new Intent(getActivity(), MajorSelectActivity.class).putExtra("selectMore", false), 2000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, data is expected to be non-null and to hold a MajorBean under "select".
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            MajorBean bean = (MajorBean) data.getSerializableExtra("select");
            for (int i = 0; i < titleList.size(); i++) {
                // Pages are matched by title. The loop does not stop at the first match, so if
                // several titles share the name, the last one is selected.
                if (bean.name.equals(titleList.get(i))) {
                    vpBook.setCurrentItem(i);
                }
            }

        }
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the work runs after the tabs have been laid out. Any failure is caught
                // and logged, not thrown.
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // The value of dp(8) is used as each tab's left and right margin.
                    int dp8 = dp(8);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The field is private inside the tab view, so access must be opened
                        // before reading it.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width equals the text width alone.
                        tabView.setPadding(0, 0, 0, 0);


                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is still 0; measure(0, 0) passes an unspecified
                        // spec and yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text measuring 120 px gives a 120 px tab, and the indicator
                        // is drawn across those 120 px with the margins outside it.
                        params.width = width;
                        params.leftMargin = dp8;
                        params.rightMargin = dp8;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // A missing field ends the loop at that tab: earlier tabs keep their new sizes
                    // and later ones keep their defaults.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
