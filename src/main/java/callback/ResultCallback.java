package callback;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Receives what a page or dialog opened for a result hands back: the request code it was opened
 * with, its result code and data.
 */
public interface ResultCallback {

    void onResult(int requestCode, int resultCode, @Nullable Intent data);
}
