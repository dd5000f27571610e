package com.taltenex.atom.util;

/**
 * What every model reports back to its presenter besides its data.
 */
public interface BasePresenter {
    void showMessage(String message);

    void onInvalidSession();

    /**
     * The server refused the account for this call (e.g. "User Not Authorized").
     */
    default void coachError() {
    }
}
