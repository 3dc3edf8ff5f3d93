package com.pridatec.mclibrary.views.pickerview;

/**
 * Called when a LoopView settles on an item after the user moved it.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
