/*
 * Base fragment that delays data loading until a page both has a view and is visible, as pager
 * adapters report through setUserVisibleHint. Its own onCreateView repeats the parent's view setup
 * (initView, ButterKnife binding, setListener, setOthers) without calling the parent's, so the
 * static userInfo is not refreshed here. It then marks the fragment prepared and runs lazyLoad if
 * the page is already visible. lazyLoad can therefore run on each gain of visibility while
 * prepared, and again each time the view is recreated.
 */
package com.pridatec.artworm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;

public abstract class BaseLazyFragment extends BaseFragment implements BaseUI {
    public LayoutInflater inflater;
    public ViewGroup container;

    protected static final String TAG = "BaseLazyFragment";

    Unbinder unbinder;
    public View layoutView;
    protected InputMethodManager inputMethodManager;
    protected boolean isVisible;
    // True from the end of onCreateView until onDestroyView, while the view and bindings exist.
    protected boolean isPrepared;
    /**
     * Subclasses put their loading here; it may be called many times per fragment, so repeated
     * calls must be tolerated.
     */
    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = inflater;
        this.container = container;

        if(loading == null){
            loading = new LoadingDialog(getActivity());
        }
        initView();
        if (layoutView != null) {
            unbinder = ButterKnife.bind(this, layoutView);
        }

        setListener();
        setOthers();
        // Set only after views are bound and listeners wired, so lazyLoad never runs against
        // unbound views.
        isPrepared = true;
        if (isVisible) {
            lazyLoad();
        }

        return layoutView;
    }

    @Override
    public void openActivity(Context context, Class<?> toClass) {
        startActivity(new Intent(context, toClass));
    }

    /**
     * Pager adapters call this each time a page's selection changes, possibly before onCreateView.
     * lazyLoad runs only while the view exists; a page shown before that loads once its view is
     * made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        if (isPrepared) {
            lazyLoad();
        }
    }


    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so that a visibility change after this point cannot call
        // lazyLoad on released views.
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    private LoadingDialog loading = null;
}
