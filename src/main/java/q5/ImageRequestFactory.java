package q5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Starts an image request whose load follows the lifecycle of an activity or a view.
 */
public interface ImageRequestFactory<T> {
    @NonNull
    T with(@NonNull FragmentActivity activity);

    @NonNull
    T with(@NonNull View view);
}
