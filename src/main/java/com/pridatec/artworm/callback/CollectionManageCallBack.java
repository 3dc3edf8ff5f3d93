/*
 * Listener with two boxed-Boolean callbacks, which may receive null, and one no-argument callback.
 */
package com.pridatec.artworm.callback;

public interface CollectionManageCallBack {
    void changeManageStatus(Boolean edit);

    void selectAll(Boolean allSelect);

    void removeCollection();
}
