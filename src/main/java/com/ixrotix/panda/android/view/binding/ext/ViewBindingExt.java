package com.ixrotix.panda.android.view.binding.ext;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.WeakHashMap;

/**
 * One binding per owner (an activity or a fragment): the first call inflates it through the given
 * factory, later calls return the same binding, and it is dropped when the owner is destroyed.
 * Main thread only.
 */
public final class ViewBindingExt {

    /**
     * Inflates an owner's binding. The parent only supplies layout params; the factory does not
     * attach the root to it.
     */
    public interface BindingFactory<T extends ViewBinding> {
        @NonNull
        T inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);
    }

    private static final ViewBindingExt INSTANCE = new ViewBindingExt();

    private final WeakHashMap<Object, ViewBinding> bindings = new WeakHashMap<>();

    private ViewBindingExt() {
    }

    @NonNull
    public static ViewBindingExt getInstance() {
        return INSTANCE;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewBinding> T getBindingHolder(@NonNull Object owner, @NonNull BindingFactory<T> factory) {
        ViewBinding binding = bindings.get(owner);
        if (binding == null) {
            binding = createBinding(owner, factory);
            bindings.put(owner, binding);
            if (owner instanceof LifecycleOwner) {
                ((LifecycleOwner) owner).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        bindings.remove(owner);
                    }
                });
            }
        }
        return (T) binding;
    }

    @NonNull
    private static <T extends ViewBinding> T createBinding(@NonNull Object owner, @NonNull BindingFactory<T> factory) {
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            return factory.inflate(activity.getLayoutInflater(), activity.findViewById(android.R.id.content));
        }
        if (owner instanceof Fragment) {
            return factory.inflate(((Fragment) owner).getLayoutInflater(), null);
        }
        throw new IllegalArgumentException("No layout inflater for " + owner.getClass().getName());
    }
}
