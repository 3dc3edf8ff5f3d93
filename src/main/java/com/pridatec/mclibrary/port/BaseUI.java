package com.pridatec.mclibrary.port;

/**
 * Set-up hooks of a screen, called in this order: initView, setListener, setOthers.
 */
public interface BaseUI {
    void initView();

    void setListener();

    void setOthers();
}
