// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (not on the class path).
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
