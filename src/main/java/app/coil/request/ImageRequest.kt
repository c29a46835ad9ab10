package app.coil.request

import coil3.request.ImageRequest as CoilImageRequest

interface ImageRequest {

    /**
     * 根据目标与请求创建 [ImageRequest] 的工厂
     */
    fun interface ImageRequestFactory {

        /**
         * @param dataSourceKey key
         * @param request    原始请求
         * @return           创建的 ImageRequest
         */
        fun create(dataSourceKey: RequestTarget, request: CoilImageRequest): ImageRequest

        companion object {

            @JvmField
            val FACTORY: ImageRequestFactory = ImageRequestImpl.Factory()
        }
    }
}
