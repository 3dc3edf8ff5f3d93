package com.pridatec.artworm.activity.book;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.fragment.BookFragment;

/**
 * 看书 opened from a home tile: the book tab (BookFragment) on its own screen.
 */
public class BookActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_fragment_holder);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_holder, new BookFragment()).commit();
    }

    @Override
    public void setListener() {
        setTopBar("看书");
    }

    @Override
    public void setOthers() {
    }
}
