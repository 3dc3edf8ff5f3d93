/*
 * Shows the answer options of one question as lettered rows and lets the user answer once. Before
 * an answer, every option uses the blue outline. The first tap marks that option checked, switches
 * the adapter into analysis mode, and reports to OnOptionClickListener whether the choice was
 * wrong. In analysis mode the checked option is drawn green when its answer field is 1 and red
 * otherwise, and further taps are ignored.
 */
package com.pridatec.artworm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.QuestionAnswerInfo;
import com.pridatec.artworm.bean.QuestionInfo;

import java.util.List;

/**
 * 选项
 */

public class PaperCulturalOptionAdapter extends BaseQuickAdapter<QuestionAnswerInfo, BaseViewHolder> {
    public int position = 2;
    public OnOptionClickListener onOptionClickListener;
    /**
     * Can also be true from the constructor when an answered question is reviewed; rows are then
     * coloured from the stored isChecked flags and no tap is accepted.
     */
    private boolean isAnalysis = false;
    private QuestionInfo questionInfo;

    public PaperCulturalOptionAdapter(List<QuestionAnswerInfo> data, QuestionInfo questionInfo,boolean isAnalysis) {
        super(R.layout.recy_paper_cultural_option, data);
        this.isAnalysis = isAnalysis;
        this.questionInfo = questionInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionAnswerInfo item) {
        LinearLayout llOptionFather = helper.getView(R.id.ll_option_father);
        final TextView tvOptionNumber = helper.getView(R.id.tv_option_number);
        final TextView tvOptionTitle = helper.getView(R.id.tv_option_title);

        // The blue outline and text are the default and are set first, so a recycled row does not
        // keep green or red from an earlier bind.
        tvOptionNumber.setText(getOptionIcon(helper.getAdapterPosition()));
        tvOptionNumber.setBackgroundResource(R.drawable.line_circle_blue);
        tvOptionNumber.setTextColor(0xff00a0e9);
        tvOptionTitle.setText(item.option);

        if (isAnalysis) {
            //是否解析
            if (item.answer==1&&item.isChecked) {
                //答对  →  选中的背景为绿色 其它的选项不变。
                tvOptionNumber.setBackgroundResource(R.drawable.round_circle_green);
                tvOptionNumber.setTextColor(0xffffffff);
            } else if (item.answer!=1&&item.isChecked) {
                //答错 →  选中的背景为红色，其它的选项不变。
                tvOptionNumber.setBackgroundResource(R.drawable.round_circle_red);
                tvOptionNumber.setTextColor(0xffffffff);
            } else {
                tvOptionNumber.setBackgroundResource(R.drawable.line_circle_blue);
                tvOptionNumber.setTextColor(0xff00a0e9);
            }
        }

        llOptionFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAnalysis) return;
                //只能作答一次   答错回调true 答对回调false
                for (QuestionAnswerInfo questionAnswerInfo : getData()) {
                    questionAnswerInfo.isChecked=false;
                }
                isAnalysis = true;
                item.isChecked=true;
                // Because isChecked was just set to true, which call is made depends only on
                // whether answer equals 1.
                if(onOptionClickListener!=null&&item.answer!=1&&item.isChecked){
                    onOptionClickListener.errorQuestionInfo(questionInfo,true);
                }else if(onOptionClickListener!=null&&item.answer==1&&item.isChecked){
                    onOptionClickListener.errorQuestionInfo(questionInfo,false);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Maps positions 0 to 3 to A to D; any other position, such as 4, also yields D.
     */
    public String getOptionIcon(int adapterPostion) {
        if (adapterPostion == 3) {
            return "D";
        } else if (adapterPostion == 2) {
            return "C";
        } else if (adapterPostion == 1) {
            return "B";
        } else if (adapterPostion == 0) {
            return "A";
        } else {
            return "D";
        }
    }

    public interface OnOptionClickListener {

        /**
         * 收藏错题
         */
        void errorQuestionInfo(QuestionInfo questionInfo, boolean isChecked);
    }


}
