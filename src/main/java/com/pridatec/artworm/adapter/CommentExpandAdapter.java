/*
 * Shows a list of top-level comments as an expandable list. Each ArtVideoCommentInfo is a group,
 * and its reply list, which may be null, supplies the children. getGroupView and getChildView
 * inflate or reuse a row, cache its views in a GroupHolder or ChildHolder stored as the view tag,
 * and bind the avatar, name, own-comment icon, content and praise state. Tapping a praise area
 * sends an operaPraise request; on a success code of 1 it flips that item's praise flag and count
 * in the shared list and calls notifyDataSetChanged to rebind. On a comment with more than 20
 * replies, the last reply row shows an expand/collapse control. Its clicks change that reply's
 * page field and ask the registered onCommentReplyMoreClick listener for a page; the host then
 * passes data back through addReplyList, addTheReplyData or addTheCommentData, which change the
 * same list and refresh.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list by reference, so adding comments and toggling praise here also
     * changes the list the caller owns.
     */
    private List<ArtVideoCommentInfo> commentBeanList;
    private List<ArtVideoCommentInfo> replyBeanList;
    private Context mContext;
    /**
     * 二级回复点击监听
     */
    public onCommentReplyMoreClick onCommentReplyMoreClick;
    /**
     * Each comment's and reply's uid is compared with this value to decide whether the own-comment
     * icon is shown.
     */
    private int uid;
    private static final String TAG = "CommentExpandAdapter";

    public CommentExpandAdapter(Context mContext, List<ArtVideoCommentInfo> commentBeanList,int uid) {
        this.mContext = mContext;
        this.commentBeanList = commentBeanList;
        this.uid=uid;
    }

    @Override
    public int getGroupCount() {
        // commentBeanList must be non-null; an empty list gives no groups.
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as zero children, so the list view never calls getChild for
        // that group; an empty list also yields 0 through the ternary below.
        if (commentBeanList.get(groupPosition).getReplyList() == null) {
            return 0;
        } else {
            return commentBeanList.get(groupPosition).getReplyList().size() > 0 ? commentBeanList.get(groupPosition).getReplyList().size() : 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes a non-null reply list; getChildrenCount keeps positions in range.
        return commentBeanList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, and child ids are built from both positions by
        // BaseExpandableListAdapter.getCombinedChildId.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // Inflates only when there is no recycled row; otherwise it reuses the holder kept in the
        // tag, so every field below must be set in each bind to overwrite the previous row's
        // values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Final copy of this row's holder.
        final GroupHolder finalGroupHolder = groupHolder;
        // getUser() must be non-null here; Glide loads the avatar URL into the round image view.
        Glide.with(mContext).load(commentBeanList.get(groupPosition).getUser().avatar).into(finalGroupHolder.civArtCommentPhoto);

        finalGroupHolder.tvArtCommentName.setText(commentBeanList.get(groupPosition).getUser().username);
        if (commentBeanList!=null){
            if (commentBeanList.get(groupPosition).uid==uid){//如果是自己的评论,显示该图标
                finalGroupHolder.ivArtCommentName.setVisibility(View.VISIBLE);
            }else {
                finalGroupHolder.ivArtCommentName.setVisibility(View.GONE);
            }
        }
        // The filter is set in both branches because a recycled row may still carry the other
        // row's colour.
        if (commentBeanList.get(groupPosition).is_praise) {
            finalGroupHolder.ivArtCommentPrise.setColorFilter(Color.parseColor("#FE2C55"));
        } else {
            finalGroupHolder.ivArtCommentPrise.setColorFilter(Color.parseColor("#CDCDCD"));
        }


        // Concatenating with "" passes a String; setText(int) would treat the count as a string
        // resource id.
        finalGroupHolder.tvArtCommentPrise.setText("" + commentBeanList.get(groupPosition).getPraise_num());
        finalGroupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContent());

        // The listener is replaced on every bind so that it captures the groupPosition this view
        // now shows.
        finalGroupHolder.linArtCommentPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map map = new HashMap();
                map.put("access_token", App.getInstance().getToken());
                // The comment's id is sent as pid, together with the session token and type 6. The
                // same request serves both praising and un-praising.
                map.put("pid", commentBeanList.get(groupPosition).id);
                map.put("type", 6);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(map));
                // The result comes back in httpResponse; nothing changes locally until then.
                RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                        // On failure response is the error message, not a BaseModel.
                        if (!isSuccess) {
                            return;
                        }
                        BaseModel baseModel = (BaseModel) response;
                        // Only code 1 changes local state. For example, a praised comment with 5
                        // praises becomes unpraised with 4, and a second successful tap restores
                        // 5.
                        if (baseModel.code == 1) {
                            if (commentBeanList.get(groupPosition).is_praise) {//点过赞,再次点变成了取消赞
                                commentBeanList.get(groupPosition).is_praise = false;
                                commentBeanList.get(groupPosition).praise_num--;
                            } else {
                                commentBeanList.get(groupPosition).is_praise = true;
                                commentBeanList.get(groupPosition).praise_num++;
                            }
                            // The rebind draws the colour and count from the data, on whichever
                            // view now shows this row.
                            notifyDataSetChanged();
                        }
                    }
                }, 2);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Binds a reply row with the same recycling pattern as groups. It looks the reply up again
        // by both positions.
        Glide.with(mContext).load(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUser().avatar).into(childHolder.civArtCommentReplyPhoto);
        String reply_name = commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUser().username;
        // TextUtils.isEmpty covers both null and "", and either case falls back to the placeholder
        // name.
        if (!TextUtils.isEmpty(reply_name)) {
            childHolder.tvArtCommentReplyName.setText(reply_name + "：");
        } else {
            childHolder.tvArtCommentReplyName.setText("无名：");
        }
        if (commentBeanList.get(groupPosition).getReplyList()!=null) {
            if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).getUid()==uid) {//如果是自己的评论,显示该图标
                childHolder.ivArtCommentReplyName.setVisibility(View.VISIBLE);
            } else {
                childHolder.ivArtCommentReplyName.setVisibility(View.GONE);
            }
        }

        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getReplyList().get(childPosition).getContent());
        // Same String conversion as the group count, to avoid the resource-id overload.
        childHolder.tvArtCommentReplyPrise.setText("" + commentBeanList.get(groupPosition).getReplyList().get(childPosition).getPraise_num());


        if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).is_praise) {
            childHolder.ivArtCommentReplyPrise.setColorFilter(Color.parseColor("#FE2C55"));
        } else {
            childHolder.ivArtCommentReplyPrise.setColorFilter(Color.parseColor("#CDCDCD"));
        }

        // replay_num is the comment's total reply count, not the loaded list size. With replay_num
        // 35 and 20 replies loaded, only childPosition 19 shows the control; every other row hides
        // it, which also clears it from recycled views.
        if (commentBeanList.get(groupPosition).replay_num > 20) {//个数大于20条才有展开更多回复的功能
            if (childPosition==commentBeanList.get(groupPosition).getReplyList().size()-1){//在二级条目的最后一个
                childHolder.relArtVideoReplyMoreView.setVisibility(View.VISIBLE);//显示展开更多回复
            }else {
                childHolder.relArtVideoReplyMoreView.setVisibility(View.GONE);//隐藏展开更多回复
            }
        } else {
            childHolder.relArtVideoReplyMoreView.setVisibility(View.GONE);
        }

        // The label is chosen from the row's page and state. With page 0 and state 0 it shows the
        // expand label with replay_num minus 20, for example 35 minus 20 is 15. With page above 0
        // and state 0 it shows the generic more label. With page 0 and state 1 it shows the
        // collapse label, and the arrow turns 180 degrees. No other combination sets the label.
        if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).page == 0 && commentBeanList.get(groupPosition).getReplyList().get(childPosition).state==0) {//没有数据时或者第一次默认的时候
            int i=commentBeanList.get(groupPosition).replay_num-20;
            childHolder.ivArtVideoReplyMore.setRotation(0);
            childHolder.tvArtVideoReplyMore.setText("展开"+i+"条回复");
        } else if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).page > 0 && commentBeanList.get(groupPosition).getReplyList().get(childPosition).state==0) {
            childHolder.ivArtVideoReplyMore.setRotation(0);
            childHolder.tvArtVideoReplyMore.setText("展开更多回复");
        }else if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).page==0 && commentBeanList.get(groupPosition).getReplyList().get(childPosition).state==1) {//点击加载初始数据的时候
            childHolder.ivArtVideoReplyMore.setRotation(180);
            childHolder.tvArtVideoReplyMore.setText("收起");
        }

        // The click handler also reads positions captured at bind time and changes the reply
        // object in the shared list.
        childHolder.relArtVideoReplyMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Without a registered listener, a click is only logged and no state changes.
                if (onCommentReplyMoreClick != null) {
                    if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).state==0){//点击加载更多的时候！
                        LogUtil.LogI("二级评论","点击了展开更多回复");
                        // page is incremented before the request and page+1 is sent. The first
                        // click moves page from 0 to 1 and requests page 2 of size 20, since page
                        // 1 is what the collapse action reloads.
                        commentBeanList.get(groupPosition).getReplyList().get(childPosition).page++;
                        int num=commentBeanList.get(groupPosition).getReplyList().get(childPosition).page;
                        onCommentReplyMoreClick.onMoreClick(groupPosition, commentBeanList.get(groupPosition).id, num+1, 20);
                        // Compares the total with the reply list size at click time. For example,
                        // replay_num 42 with 40 loaded leaves 2, which is below 5, so the control
                        // switches to collapse; replay_num 80 with 40 loaded leaves 40 and keeps
                        // the more label.
                        if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).page>0 && (commentBeanList.get(groupPosition).replay_num   - commentBeanList.get(groupPosition).getReplyList().size())<5) {//加载到了最后一页,改为收起
                            childHolder.ivArtVideoReplyMore.setRotation(180);
                            childHolder.tvArtVideoReplyMore.setText("收起");
                            // page is reset to 0 so that the next page-based decision starts from
                            // the beginning again.
                            commentBeanList.get(groupPosition).getReplyList().get(childPosition).page = 0;
                        } else {
                            childHolder.ivArtVideoReplyMore.setRotation(0);
                            childHolder.tvArtVideoReplyMore.setText("展开更多回复");
                        }
                    }else {//点击收起初始化二级评论列表
                        LogUtil.LogI("二级评论","点击了收起");
                        onCommentReplyMoreClick.onMoreClick(groupPosition, commentBeanList.get(groupPosition).id, 1, 20);
                        int i=commentBeanList.get(groupPosition).replay_num-20;
                        childHolder.ivArtVideoReplyMore.setRotation(0);
                        childHolder.tvArtVideoReplyMore.setText("展开"+i+"条回复");
                    }
                } else {
                    LogUtil.LogI("二级评论点击更多","没有初始化");
                }
            }
        });

        // Reply praise works like group praise but uses the reply's id as pid and toggles the
        // reply's own flag and count.
        childHolder.linArtCommentReplyPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map map = new HashMap();
                map.put("access_token", App.getInstance().getToken());
                map.put("pid", commentBeanList.get(groupPosition).getReplyList().get(childPosition).id);
                map.put("type", 6);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                        // On failure response is the error message, not a BaseModel.
                        if (!isSuccess) {
                            return;
                        }
                        BaseModel baseModel = (BaseModel) response;
                        if (baseModel.code == 1) {
                            if (commentBeanList.get(groupPosition).getReplyList().get(childPosition).is_praise) {//已经点赞，等于取消赞
                                commentBeanList.get(groupPosition).getReplyList().get(childPosition).is_praise = false;
                                commentBeanList.get(groupPosition).getReplyList().get(childPosition).praise_num--;
                            } else {
                                commentBeanList.get(groupPosition).getReplyList().get(childPosition).is_praise = true;
                                commentBeanList.get(groupPosition).getReplyList().get(childPosition).praise_num++;
                            }
                            // Rebinding redraws the reply's colour and count from the changed
                            // data.
                            notifyDataSetChanged();
                        }
                    }
                }, 2);

            }
        });

        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Finds each group row's child views once at inflation; getGroupView reuses it through the
     * view tag.
     */
    private class GroupHolder {
        private CircleImageView civArtCommentPhoto;
        private TextView tvArtCommentName;
        private ImageView ivArtCommentName;
        private TextView tv_content;
        private LinearLayout linArtCommentPrise;
        private ImageView ivArtCommentPrise;
        private TextView tvArtCommentPrise;
        public GroupHolder(View view) {
            civArtCommentPhoto = view.findViewById(R.id.item_civ_art_comment_photo);
            tv_content = view.findViewById(R.id.item_tv_art_comment_content);
            tvArtCommentName = view.findViewById(R.id.item_tv_art_comment_name);
            ivArtCommentName = view.findViewById(R.id.item_iv_art_comment_name);
            linArtCommentPrise = view.findViewById(R.id.item_lin_art_comment_prise);
            ivArtCommentPrise = view.findViewById(R.id.item_iv_art_comment_prise);
            tvArtCommentPrise = view.findViewById(R.id.item_tv_art_comment_prise);
        }
    }

    /**
     * Also holds the expand/collapse control, which getChildView shows only on a comment's last
     * loaded reply.
     */
    private class ChildHolder {
        private CircleImageView civArtCommentReplyPhoto;
        private TextView tvArtCommentReplyName;
        private ImageView ivArtCommentReplyName;
        private TextView tv_content;
        private LinearLayout linArtCommentReplyPrise;
        private TextView tvArtCommentReplyPrise;
        private ImageView ivArtCommentReplyPrise;

        private RelativeLayout relArtVideoReplyMoreView;//二级评论查看更多
        private TextView tvArtVideoReplyMore;//更多字
        private ImageView ivArtVideoReplyMore;//两个箭头

        public ChildHolder(View view) {
            civArtCommentReplyPhoto = view.findViewById(R.id.item_civ_art_comment_reply_photo);
            tvArtCommentReplyName = view.findViewById(R.id.item_tv_art_comment_reply_name);
            ivArtCommentReplyName = view.findViewById(R.id.item_iv_art_comment_reply_name);
            tv_content = view.findViewById(R.id.item_tv_art_comment_reply_content);
            linArtCommentReplyPrise = view.findViewById(R.id.item_lin_art_comment_reply_prise);
            tvArtCommentReplyPrise = view.findViewById(R.id.item_tv_art_comment_reply_prise);
            ivArtCommentReplyPrise = view.findViewById(R.id.item_iv_art_comment_reply_prise);

            relArtVideoReplyMoreView = view.findViewById(R.id.rel_art_video_reply_view);
            tvArtVideoReplyMore = view.findViewById(R.id.tv_art_video_second_more);
            ivArtVideoReplyMore = view.findViewById(R.id.iv_art_video_second_more);
        }
    }

    /**
     * 添加第1级评论
     *
     * @param comment 评论对象
     */
    public void addTheCommentData(ArtVideoCommentInfo comment) {
        // Rejects null before touching the list, so the list never gets a null group.
        if (comment == null) {
            throw new IllegalArgumentException("评论数据为空!");
        }
        // The new comment is appended and therefore appears as the last group after the refresh.
        commentBeanList.add(comment);
        notifyDataSetChanged();
    }

    /**
     * 添加第2级回复
     *
     * @param reply         回复对象
     * @param groupPosition 所在的父评论条目索引位置
     */
    public void addTheReplyData(ArtVideoCommentInfo reply, int groupPosition) {
        if (reply == null) {
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:"+reply.toString());
        // When the comment has no reply list yet, a new one is created so that the reply becomes
        // its first child.
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().add(reply);
        } else {
            List<ArtVideoCommentInfo> replyList = new ArrayList<>();
            replyList.add(reply);
            commentBeanList.get(groupPosition).setReplyList(replyList);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一级下的所有二级回复
     *
     * @param replyList     二级回复列表
     * @param groupPosition 所在的父评论条目索引位置
     */
    public void addReplyList(List<ArtVideoCommentInfo> replyList, int groupPosition) {
        // An existing list is cleared and refilled in place, keeping the same list object on the
        // comment. When there was none, the given list itself is attached, so the caller's list
        // becomes the adapter's data.
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().clear();
            commentBeanList.get(groupPosition).getReplyList().addAll(replyList);
        } else {
            commentBeanList.get(groupPosition).setReplyList(replyList);
        }
        notifyDataSetChanged();
    }

    /**
     * The field is also public, so it can be assigned directly as well.
     */
    public void setOnCommentReplyMoreClick(onCommentReplyMoreClick onCommentReplyMoreClick) {
        this.onCommentReplyMoreClick = onCommentReplyMoreClick;
    }

    public interface onCommentReplyMoreClick {
        /**
         * Receives the group index, the comment's id, a page number where 1 is the first page, and
         * the page size, which the adapter always passes as 20.
         */
        void onMoreClick(int groupPosition, int commentId, int page, int size);
    }

}
