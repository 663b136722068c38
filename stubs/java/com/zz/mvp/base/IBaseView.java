// Stand-in for the maker's MVP library (com.zz.mvp), not served: the view role of every screen.
package com.zz.mvp.base;

public interface IBaseView {
    void showProgress();

    void hideProgress();

    void showToast(String msg);

    void startLogin();
}
