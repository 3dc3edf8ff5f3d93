package com.pridatec.artworm.views.reward;

/**
 * Actions of the reward reply pop-up, each with the position of the reply row.
 */
public interface OnPraiseOrCommentClickListener {
    void onRewardClick(int position);

    void onPraiseClick(int position);

    void onCommentClick(int position);
}
