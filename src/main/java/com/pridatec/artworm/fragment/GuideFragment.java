/*
 * Shows one guide page, taking the image and whether an open button appears from the fragment
 * arguments "imgRes" and "canOpen"; tapping the button starts MainActivity and finishes the host
 * activity.
 */
package com.pridatec.artworm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.base.BaseFragment;

public class GuideFragment extends BaseFragment {


    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.btn_open)
    Button btnOpen;

    public int imgRes;
    public Boolean showOpen=false;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_guide, null);
        // getArguments must be non-null here; a missing "imgRes" key reads as 0.
        imgRes = getArguments().getInt("imgRes");
        showOpen=getArguments().getBoolean("canOpen", false);
    }

    @Override
    public void setListener() {
        
    }

    @Override
    public void setOthers() {

        // ivGuide and btnOpen must already be bound when this runs.
        ivGuide.setImageResource(imgRes);
        // "canOpen" defaults to false, so only pages given true show the button; the others remove
        // it from the layout with GONE.
        if(showOpen){
            btnOpen.setVisibility(View.VISIBLE);
        }else{
            btnOpen.setVisibility(View.GONE);
        }

    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        
    }


    @OnClick(R.id.btn_open)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host after starting MainActivity takes the guide screen off the back
        // stack.
        getActivity().finish();
    }
}
