// Stand-in for the maker's MVP library (com.zz.mvp), not served: a presenter bound to its view and model.
package com.zz.mvp.base;

import com.zz.mvp.rx.RxManager;

public abstract class BaseMvpPresenter<M extends IBaseModel, V extends IBaseView> {
    protected V mIView;
    protected M mIModel;
    protected RxManager mRxManager = new RxManager();

    public void attach(V view) {
        mIView = view;
        mIModel = getModel();
        onStart();
    }

    public void detach() {
        mRxManager.clear();
    }

    protected abstract M getModel();

    public abstract void onStart();
}
