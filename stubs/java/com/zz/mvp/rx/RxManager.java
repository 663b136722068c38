// Stand-in for the maker's MVP library (com.zz.mvp.rx), not served: holds a presenter's subscriptions.
package com.zz.mvp.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void register(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clear() {
        mDisposables.clear();
    }
}
