/*
 * Renders one question's answer options in a list and handles how they are shown in three modes.
 * With isShow set, the option whose answer is 1 gets a highlight text color and a "true" icon, and
 * rows get no click handling. Otherwise analysis mode colors each row's background by correctness.
 * Before analysis, the first tap reports the choice to the listener, marks only that option as
 * checked, switches the adapter into analysis mode and redraws every row, so one answer per
 * question is accepted.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.QuestionAnswerInfo;

import java.util.List;

public class PaperOptionAdapter extends BaseQuickAdapter<QuestionAnswerInfo, BaseViewHolder> {
    public OnOptionClickListener onOptionClickListener;
    private boolean isShow;
    /**
     * Not final: the first option click sets it to true, which both blocks later clicks and makes
     * every rebind draw the graded backgrounds.
     */
    private boolean isAnalysis;
    public int position = 2;

    public PaperOptionAdapter(List<QuestionAnswerInfo> data, boolean isShow, boolean isAnalysis) {
        super(R.layout.recy_paper_option, data);
        this.isShow = isShow;
        this.isAnalysis = isAnalysis;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAnswerInfo item) {
        LinearLayout ll_option_father = helper.getView(R.id.ll_option_father);
        TextView textView = helper.getView(R.id.tv_option);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        textView.setText(item.option);
        // Text color and letter icon are reset on every bind because rows are recycled, so a row
        // that was highlighted for another option does not keep that look.
        textView.setTextColor(Color.parseColor("#A0A2A3"));
        iv_icon.setImageResource(getOptionIcon(helper.getAdapterPosition()));

        if (isShow) {
            // An answer value of 1 marks the correct option; any other value counts as wrong.
            if (item.answer == 1) {
                textView.setTextColor(Color.parseColor("#FCD936"));
                iv_icon.setImageResource(R.drawable.bg_option_true);
            }
        } else {
            if (isAnalysis) {
                if (item.answer == 1) {
                    // The correct option is always shown green in analysis, whether or not the
                    // user picked it.
                    ll_option_father.setBackgroundResource(R.drawable.square_green);
                } else {
                    // Only the wrong option the user actually checked turns red; unpicked wrong
                    // options stay white.
                    if (item.answer != 1 && item.isChecked) {
                        ll_option_father.setBackgroundResource(R.drawable.square_red);
                    } else {
                        ll_option_father.setBackgroundResource(R.drawable.square_white);
                    }
                }
            } else {
                ll_option_father.setBackgroundResource(R.drawable.square_white);
            }
            // The listener is attached only outside isShow mode, so show-mode rows never react to
            // taps.
            ll_option_father.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAnalysis) {
                        if (onOptionClickListener != null) {
                            // The listener runs before the checked flags are updated, and receives
                            // the adapter position read at click time rather than bind time.
                            onOptionClickListener.option(item, helper.getAdapterPosition());
                        }
                        // All flags are cleared first so that exactly one option is checked after
                        // the tap.
                        for (QuestionAnswerInfo questionAnswerInfo : getData()) {
                            questionAnswerInfo.isChecked = false;
                        }
                        isAnalysis = true;
                        item.isChecked = true;
                        // A full refresh is needed because switching to analysis changes the
                        // background of every row, not just the tapped one.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Maps a row position to its letter icon: 0 to 3 give A to D, and any other value, for example
     * 5, falls back to the D icon.
     */
    private int getOptionIcon(int position) {
        if (position == 0) {
            return R.drawable.bg_option_a;
        } else if (position == 1) {
            return R.drawable.bg_option_b;
        } else if (position == 2) {
            return R.drawable.bg_option_c;
        } else if (position == 3) {
            return R.drawable.bg_option_d;
        }
        return R.drawable.bg_option_d;
    }

    public interface OnOptionClickListener {
        void option(QuestionAnswerInfo questionAnswerInfo, int position);
    }
}
