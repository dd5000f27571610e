package com.taltenex.atom.util;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    void showInvalidSession();
}
