/*
 * Implements UriTransformer by returning the uri unchanged and ignoring size.
 */
package uri

import android.net.Uri

/**
 * 直接返回原始路径
 */
object PassThroughUriTransformer : UriTransformer {
    override fun transform(uri: Uri, size: Any?): Uri = uri
}
