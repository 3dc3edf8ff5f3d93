/*
 * Binds comment rows into a list: each row shows the comment text, author, avatar, star rating,
 * time, a pinned marker, an optional reply and a like checkbox, plus a three-column image grid
 * when the goods mode flag is set. The two flags set through the setters are read on every bind,
 * so changing them affects rows bound afterwards. A like click toggles the checkbox first, then
 * sends a request; the response either commits the new count and state into the CommentInfo or
 * flips the checkbox back.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RatingBar;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseQuickAdapter<CommentInfo,BaseViewHolder> {


    private Boolean isGood=false;
    private Boolean showImg=true;
    public CommentAdapter(@Nullable List<CommentInfo> data) {
        super(R.layout.recy_good_comment,data);
    }

    public void setShowImg(Boolean showImg) {
        this.showImg = showImg;
    }

    public void setGood(Boolean good) {
        isGood = good;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentInfo item) {
       // The reply block is hidden for both null and empty reply text.
       LinearLayout llReply=helper.getView(R.id.ll_reply);
        if(TextUtils.isEmpty(item.sys_content)){
            llReply.setVisibility(View.GONE);
        }else{
            llReply.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comment_reply,item.sys_content);
        }
        RecyclerView recyclerView=helper.getView(R.id.recy_img);
        if(isGood){
            helper.setText(R.id.tv_callback,"商家回复：");
            // Removing before adding keeps a recycled row from stacking the same decoration twice.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            CommentImgAdapter adapter;
            // The tag caches the inner adapter on the row's RecyclerView, so the grid manager and
            // adapter are built once per view holder and reused on rebinding.
            if(recyclerView.getTag()==null){
                adapter=new CommentImgAdapter(null);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(adapter);
            }else {
                adapter= (CommentImgAdapter) recyclerView.getTag();
            }
            // When showImg is false, setNewData is skipped and the inner adapter's data is left as
            // it was.
            if(showImg) {
                adapter.setNewData(item.simg);
            }
        }else {
            helper.setText(R.id.tv_callback,"平台回复：");
            recyclerView.setVisibility(View.GONE);
            helper.getView(R.id.rb_star).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_content,item.content);
        // item.user must be non-null here and below.
        helper.setText(R.id.tv_user_name,item.user.username);
        RoundImageView ivUserTx=helper.getView(R.id.iv_user_tx);
        App.setImage(mContext,item.user.avatar,ivUserTx);
        RatingBar ratingBar=helper.getView(R.id.rb_star);
        // A star value of 0 clears the stars on the bar.
        if(item.star!=0){
            // The bar's star count is set to the rating itself before the value is applied.
            ratingBar.setStarCount(item.star);
            ratingBar.setStar(item.star);
        }else {
            ratingBar.setStar(0);
        }

        helper.setText(R.id.tv_time,item.create_time);
        helper.setVisible(R.id.btn_top,item.is_top==1);

        final CheckBox cbPraise=helper.getView(R.id.cb_praise);
        cbPraise.setChecked(item.is_zan==1);
        cbPraise.setText(""+item.thumbs_up);

        // Replaced on every bind so a recycled checkbox acts on the item now shown.
        cbPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cb_praise:
                        operaPraise(cbPraise,item.id,item);
                        break;
                }
            }
        });
    }

    /**
     * By the time this runs the checkbox has already toggled itself, so isChecked() is the state
     * the user asked for. Without a token the toggle is undone and the login screen opens, and no
     * request is sent.
     */
    private void operaPraise(final CheckBox cbPraise, int id, final CommentInfo item) {
        if(TextUtils.isEmpty(App.getInstance().getToken())){
            cbPraise.setChecked(!cbPraise.isChecked());
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("access_token",App.getInstance().getToken());
        // pid carries the comment id.
        map.put("pid",id);
        Observable<BaseModel> observable= RtRxOkHttp.getApiService().commentPraise(CreateParamsUtil.createRequestBody(map));
        HttpRxListener listener =new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean success, int requestType) {
                if(success){
                    BaseModel model= (BaseModel) result;
                    if(model.code==1){
                       // The count follows the new state: with 5 likes, checking gives 6 and
                       // unchecking from 5 gives 4.
                       if(cbPraise.isChecked()) {
                           item.thumbs_up+=1;
                       }else {
                           item.thumbs_up-=1;
                       }
                        // is_zan is stored so later binds restore the checkbox to the
                        // server-accepted state.
                        item.is_zan=cbPraise.isChecked()?1:0;
                        cbPraise.setText(""+item.thumbs_up);
                    }else {
                        Toast.makeText(mContext,model.msg,Toast.LENGTH_SHORT).show();
                        // A rejected request (code other than 1) or a failed call both flip the
                        // checkbox back to its state before the click.
                        cbPraise.setChecked(!cbPraise.isChecked());
                    }
                }else {
                    cbPraise.setChecked(!cbPraise.isChecked());
                }
            }
        };
        RtRxOkHttp.getInstance().createRtRx(observable,listener,1);
    }

    /*调整间距*/
    RecyclerView.ItemDecoration itemDecoration =new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            outRect.left= Utils.dp2Px(mContext,2);
            outRect.top= Utils.dp2Px(mContext,2);
            outRect.bottom= Utils.dp2Px(mContext,2);
            outRect.right= Utils.dp2Px(mContext,2);
        }
    };
}
