/*
 * Shows a course's catalogue from a serialized list passed in the arguments, and hands any chosen
 * entry to play, which posts it on the default EventBus. initView inflates the layout, reads the
 * "cata" list and builds the adapter. setListener then attaches a layout manager and that adapter
 * and makes this fragment the adapter's play listener, so it depends on initView having run first.
 * getCourseCata requests a catalogue by "kcid" under request code 1. A successful reply is
 * flattened into one entry per child by solve, and the first entry is played.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseCataAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CataInfo;
import com.pridatec.artworm.bean.CataItem;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCataFragment extends BaseFragment implements HttpRxListener ,CourseCataAdapter.VideoPlayListener{

    @BindView(R.id.recy_cata)
    RecyclerView recyCata;
    CourseCataAdapter adapter;

    public List<CataItem> list=null;
    private int id=-1;

    @Override
    public void setOthers() {

    }

    /**
     * 设置布局
     */
    public void initView(){
        layoutView=inflater.inflate(R.layout.fragment_course_cata,null);
        // The cast assumes whoever built the arguments stored a List<CataItem> under "cata"; the
        // adapter receives exactly that list.
        list= (List<CataItem>) getArguments().getSerializable("cata");
        adapter=new CourseCataAdapter(R.layout.recy_course_cata,list);


    }

    /**
     * 设置监听
     */
    public void setListener(){
        recyCata.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setVideoPlayListener(this);
        recyCata.setAdapter(adapter);

    }


    /**
     * 获取列表
     */
    private void getCourseCata(){
        Map<String,Object> map=new HashMap<>();
        map.put("kcid",id);
        Observable<BaseModel<List<CataInfo>>> observable = RtRxOkHttp.getApiService().getCourseCata(CreateParamsUtil.createRequestBody(map));
        // Request code 1 is the value httpResponse switches on to recognise this reply.
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    /**
     * 请求回调
     */
    @Override
    public void httpResponse(Object model, boolean isOk, int requestCode) {
        if(isOk){
            switch (requestCode){
                case 1:
                    BaseModel<List<CataInfo>> md= (BaseModel<List<CataInfo>>) model;
                    // Only response code 1 is treated as success; any other code is dropped
                    // without a message.
                    if(md.code==1){
                        List<CataItem> l=solve(md.data);
                        // Playback starts only if flattening produced at least one entry, and then
                        // only with the first one.
                        if(l.size()>0){
                            play(l.get(0));
                        }

                    }
                    break;
            }
        }
    }

    /**
     * 处理数据
     */
    private List<CataItem> solve(List<CataInfo> l){
        // Produces one CataItem per child. Only the first child of each chapter carries the
        // chapter title, and later children get null. Chapter A with children a1, a2 and chapter B
        // with b1 give [(A,a1), (null,a2), (B,b1)]. A chapter with no children adds nothing.
        List<CataItem> list=new ArrayList<>();
        for (CataInfo item:l) {
            for (int i = 0; i <item.children.size() ; i++) {
                CataInfo.ChildrenBean children=item.children.get(i);
                if(i==0){
                    list.add(new CataItem(item.id,children.id,item.title,children.title,children.file_path));
                }else{
                    list.add(new CataItem(item.id,children.id,null,children.title,children.file_path));
                }
            }
        }
        return list;
    }


    /**
     * 开始播放
     */
    @Override
    public void play(CataItem item) {
        // This fragment only publishes the item; whichever EventBus subscriber accepts a CataItem
        // does the actual playing.
        EventBus.getDefault().post(item);
    }
}
