/*
 * Single-method contract for objects that hand out a non-null ViewBinding2.
 */
package com.ixrotix.panda.android.view.binding.ext;

import androidx.annotation.NonNull;

public interface ViewBindingProvider {
    @NonNull
    ViewBinding2 getViewBinding();
}
