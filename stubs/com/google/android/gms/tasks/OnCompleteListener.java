// Stand-in for the Play services Tasks API, not the real library; see README.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
