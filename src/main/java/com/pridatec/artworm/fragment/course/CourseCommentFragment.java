/*
 * Pages through comments for the item whose id comes in the "id" argument, 20 per page, into a
 * load-more list. Paging restarts from the first page whenever a CommentEvent is posted on the
 * default EventBus. setOthers resets page to 0 before requesting. getCommentList increments page
 * before each request, so the shared page field holds the number of the page last asked for. Each
 * reply passes through a wrapper that drops it if page has changed since the request. httpResponse
 * then replaces or appends the data, ends loading on a short page, and steps page back on failure.
 * The bus registration made in initView is undone in onDestroyView.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CommentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentInfo;
import com.pridatec.artworm.event.CommentEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCommentFragment extends BaseFragment implements HttpRxListener {

    private int id;

    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    CommentAdapter adapter;
    int page=0;


    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_comment, null);
        id = getArguments().getInt("id");
        // The check keeps a repeated initView on the same instance from registering it with the
        // bus a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        page=0;
        // The adapter starts empty; the first successful page fills it through setNewData.
        adapter = new CommentAdapter(null);
    }

    /**
     * Any CommentEvent posted on the default bus is delivered on the main thread and reloads the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void comment(CommentEvent event){
        setOthers();
    }

    @Override
    public void setListener() {
        recyComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyComment.setAdapter(adapter);
        // Scrolling to the end asks for the page after the current value of page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentList();
            }
        },recyComment);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setOthers() {
        page=0;
        getCommentList();
    }


    /**
     * 获取评论列表
     */
    private void getCommentList(){
        // Incremented before the request so page names the page being fetched; after setOthers it
        // goes from 0 to 1.
        page++;
        Map<String,Object> map=new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid",id);
        // pagerows 20 must agree with the size check in httpResponse, which decides when there are
        // no more pages.
        map.put("type",3);
        map.put("page",page);
        map.put("pagerows",20);
        Observable<BaseModel<List<CommentInfo>>> observable = RtRxOkHttp.getApiService().getCommentList(CreateParamsUtil.createRequestBody(map));
        // Captures the page this request asked for. If a load-more asks for page 3 and a
        // CommentEvent then restarts paging at page 1, the late page-3 reply sees 3 != 1 and is
        // dropped.
        final int requested=page;
        // Request code 3 passes through the wrapper unchanged and is the case httpResponse
        // handles.
        RtRxOkHttp.getInstance().createRtRx(observable,new HttpRxListener() {
            @Override
            public void httpResponse(Object model, boolean isOk, int requestCode) {
                // A response for a page requested before paging was restarted is dropped.
                if (requested!=page) {
                    return;
                }
                CourseCommentFragment.this.httpResponse(model,isOk,requestCode);
            }
        },3);
    }

    @Override
    public void httpResponse(Object model, boolean isOk, int requestCode) {
        // Every reply, successful or not, stops the loading indicator and the load-more spinner.
        dismissLoading();
        adapter.loadMoreComplete();
        if(isOk){
            switch (requestCode){
                case 3:
                    BaseModel<List<CommentInfo>> md= (BaseModel<List<CommentInfo>>) model;
                    if(md.code==1){
                        // Page 1 replaces the whole list. disableLoadMoreIfNotFullPage turns off
                        // load-more when the first page does not fill the screen.
                        if (page==1) {
                            adapter.setNewData(md.data);
                            adapter.disableLoadMoreIfNotFullPage();
                        }else{
                            adapter.addData(md.data);
                        }
                        // A page shorter than 20 means the server has no more. With pages of 20,
                        // 20 and 7, the list ends after the third. If the last page holds exactly
                        // 20, one further request returns fewer rows and ends it.
                        if (md.data.size()<20) {
                            adapter.loadMoreEnd();
                        }
                    }else{
                        // On an error code, the counter steps back so the next load asks for the
                        // same page again, and the server's message is shown.
                        page--;
                        toastMsg(md.msg);
                    }
                    break;
            }

        }else if(requestCode==3){
            // A failed request also steps back: if page 2 fails, page becomes 1 and the next
            // load-more asks for page 2 again.
            page--;
        }
    }
}
