package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (the vendor SDK is not on Maven Central).
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);

}
