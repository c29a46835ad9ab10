/*
 * Implementation of ImageRequest that only stores the target and the Coil request; the factory
 * behind ImageRequestFactory.FACTORY builds one per call.
 */
package app.coil.request

import coil3.request.ImageRequest as CoilImageRequest

class ImageRequestImpl(
    private val dataSourceKey: RequestTarget,
    private val request: CoilImageRequest,
) : ImageRequest {

    class Factory : ImageRequest.ImageRequestFactory {

        override fun create(dataSourceKey: RequestTarget, request: CoilImageRequest): ImageRequest =
            ImageRequestImpl(dataSourceKey, request)
    }
}
