package com.pridatec.artworm.activity.newsLine;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.fragment.NewsLineFragment;

/**
 * 头条: the headline lists (NewsLineFragment, one tab per major) on their own screen.
 */
public class NewLineListActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_fragment_holder);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_holder, new NewsLineFragment()).commit();
    }

    @Override
    public void setListener() {
        setTopBar("头条");
    }

    @Override
    public void setOthers() {
    }
}
