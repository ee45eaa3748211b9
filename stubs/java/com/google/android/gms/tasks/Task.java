// Stand-in for the Play services Task: a task that is complete from the start and holds its result.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult mResult;

    public Task(TResult result) {
        mResult = result;
    }

    /** The task is already complete, so the listener is called at once, on the calling thread. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(mResult);
        return this;
    }
}
