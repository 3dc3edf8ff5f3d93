/*
 * Shows one question taken from the "question" argument: its title, either a list of options or,
 * for type 2, a block of text, and its answer and official interpretation. initView reads the
 * question, clears every option's checked flag and builds the option adapter; setListener attaches
 * it; setOthers fills the texts and decides what is visible. The answer and interpretation stay
 * hidden unless isShow is set or an option is clicked.
 */
package com.pridatec.artworm.fragment.paper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.PaperOptionAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.QuestionAnswerInfo;
import com.pridatec.artworm.bean.QuestionInfo;

public class PaperAnswerFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_option)
    RecyclerView recyOption;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.ve_line)
    View veLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    PaperOptionAdapter adapter;
    QuestionInfo questionInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_paper_answer, null);
        // The argument must hold a QuestionInfo whose option_class is not null, or the loop below
        // throws.
        questionInfo = (QuestionInfo) getArguments().getSerializable("question");
        // Every option starts unselected whenever this page is built.
        for (QuestionAnswerInfo answerInfo : questionInfo.option_class) {
            answerInfo.isChecked = false;
        }
        adapter = new PaperOptionAdapter(questionInfo.option_class, questionInfo.isShow, false);
        adapter.setOnOptionClickListener(new PaperOptionAdapter.OnOptionClickListener() {
            @Override
            public void option(QuestionAnswerInfo answerInfo, int position) {
                tvAnswer.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setListener() {
        recyOption.setNestedScrollingEnabled(false);
        recyOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyOption.setAdapter(adapter);
    }

    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {

    }

    @Override
    public void setOthers() {
        // Visibility is set in three steps and later steps win; e.g. type 2 with isShow true hides
        // tvAnswer for the type, then shows it again for isShow.
        tvTitle.setText(questionInfo.problem_title);
        if (!TextUtils.isEmpty(questionInfo.answer_class)) {
            tvAnswer.setText("答案  " + questionInfo.answer_class);
        }
        tvContent.setText(questionInfo.content);
        // Only veLine keeps the visibility chosen here; tvDesc's is replaced by the isShow step.
        if (TextUtils.isEmpty(questionInfo.unscramble)) {
            tvDesc.setVisibility(View.GONE);
            veLine.setVisibility(View.GONE);
        } else {
            tvDesc.setText("官方解读：" + questionInfo.unscramble);
            tvDesc.setVisibility(View.VISIBLE);
            veLine.setVisibility(View.VISIBLE);
        }
        if (questionInfo.type == 2) {
            recyOption.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvAnswer.setVisibility(View.GONE);
        } else {
            recyOption.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.VISIBLE);
        }
        // Runs last, so isShow alone finally decides whether tvAnswer and tvDesc are shown.
        if (questionInfo.isShow) {
            tvAnswer.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvAnswer.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }
}
