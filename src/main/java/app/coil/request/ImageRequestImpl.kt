package app.coil.request

import coil3.request.d_2

class ImageRequestImpl(
    private val dataSourceKey: RequestTarget,
    private val request: d_2,
) : ImageRequest {

    /**
     * Wraps each target and request pair in a new ImageRequestImpl.
     */
    class Factory : ImageRequest.ImageRequestFactory {

        override fun create(dataSourceKey: RequestTarget, request: d_2): ImageRequest =
            ImageRequestImpl(dataSourceKey, request)
    }
}
