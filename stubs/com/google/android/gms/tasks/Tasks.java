// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks (not on the class path): makes tasks
// that are already finished. Each listener added is posted to the main thread, in the order added.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Each task holds either a result or an exception, and whether the exception is null decides which
 * listeners fire: success listeners when it is null, failure listeners when it is set. Complete
 * listeners always fire and are handed the task itself.
 */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(@NonNull Exception e) {
        return new CompletedTask<>(null, e);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TResult result;
        private final Exception exception;

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @NonNull
        @Override
        public Task<TResult> addOnSuccessListener(@NonNull final OnSuccessListener<? super TResult> listener) {
            if (exception == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
            return this;
        }

        @NonNull
        @Override
        public Task<TResult> addOnFailureListener(@NonNull final OnFailureListener listener) {
            if (exception != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(exception);
                    }
                });
            }
            return this;
        }

        @NonNull
        @Override
        public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletedTask.this);
                }
            });
            return this;
        }
    }
}
