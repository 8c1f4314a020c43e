// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
