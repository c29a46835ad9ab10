package uri

import android.net.Uri

/**
 * Turns a Uri into the one to load, optionally for a given size.
 */
interface UriTransformer {
    fun transform(uri: Uri, size: Any?): Uri
}
