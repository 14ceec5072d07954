/*
 * Gives the sub-presenters a shared callback slot: the owning presenter registers through
 * setCallback and is told through checkLoadingComplete when a sub-load finishes.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import com.dorvavo.base.mvp.BasePresenter;
import com.dorvavo.base.mvp.BaseView;

abstract class BaseStoreIssuesPresenterBase<T extends BaseView> extends BasePresenter<T> {

    protected PresenterCallback mCallback;

    public void setCallback(PresenterCallback callback) {
        mCallback = callback;
    }

    interface PresenterCallback {
        void checkLoadingComplete();
    }

}
