package common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.context.AppContext;

/**
 * The app's store of offline H5 files: "<files dir>/<dir>/<name>".
 */
public final class H5ResourceStore {

    private H5ResourceStore() {
    }

    public static boolean isAvailable() {
        return AppContext.getContext() != null;
    }

    @NonNull
    public static String getPath(@NonNull String dir, @Nullable String name) {
        return new File(new File(AppContext.getContext().getFilesDir(), dir), name == null ? "" : name).getPath();
    }

    /**
     * The file, its folder created; null for a name that leaves the folder.
     */
    @Nullable
    public static File getFile(@NonNull String dir, @Nullable String name) {
        File folder = new File(AppContext.getContext().getFilesDir(), dir);
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("..")) {
            return null;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, name);
    }
}
