/*
 * Static helpers that PageTracker uses on a page's first appearance: one derives the page's
 * rootSpm from its predecessor, and one then clears the predecessor's page SPM through
 * AlbeDor.reset.
 */
package albedor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

interface TrackHelper {

    /**
     * 填充专栏 spm
     */
    static void fillRootSpm(@NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        // A record flagged as a root SPM page keeps whatever rootSpm it already has.
        if (!record.isRootSpmPage()) {
            record.setRootSpm(buildRootSpm(record, lastPage));
        }
    }

    /**
     * 重置 lastPage
     */
    static void resetPage(@Nullable AlbeDor lastPage) {
        if (lastPage != null) {
            lastPage.reset();
        }
    }

    /**
     * 构建 rootSpm
     */
    @NonNull
    static String buildRootSpm(@NonNull final PageRecord record, @Nullable AlbeDor beforePage) {
        // Cases in order, for predecessor rootSpm r and pageSpm p: no predecessor keeps the
        // record's own rootSpm or gives ""; a predecessor with spmReset set, or an empty r, gives
        // p; an empty p gives r; otherwise the result is r_p, e.g. "a" and "b" give "a_b".
        if (beforePage == null) {
            return !TextUtils.isEmpty(record.getRootSpm()) ? record.getRootSpm() : "";
        }

        String rootSpm = beforePage.getRootSpm();
        String currentPageSpm = beforePage.getPageSpm();

        if (beforePage.isSpmReset()) {
            return currentPageSpm != null ? currentPageSpm : "";
        }

        if (TextUtils.isEmpty(rootSpm)) {
            return currentPageSpm != null ? currentPageSpm : "";
        }

        if (TextUtils.isEmpty(currentPageSpm)) {
            return rootSpm;
        }
        return rootSpm + "_" + currentPageSpm;
    }
}
