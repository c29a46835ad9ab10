package app.list.diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T>(
    /**
     * Executor for main thread work, may be null.
     */
    @field:RestrictTo(RestrictTo.Scope.LIBRARY) val mainExecutor: Executor?,
    /**
     * Executor used to run list diffing operations on.
     */
    val backgroundThreadExecutor: Executor,
    /**
     * Item comparison callback used by DiffUtil while calculating changes.
     */
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    /**
     * Builder class for [AsyncDifferConfig].
     *
     * @param T Type of the items in the list.
     */
    class Builder<T>
    /**
     * Creates a new builder for [AsyncDifferConfig].
     *
     * @param mDiffCallback The [DiffUtil.ItemCallback] instance to compare items in the list.
     */(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null

        /**
         * Builds an [AsyncDifferConfig] with the specified parameters.
         *
         * @return A new [AsyncDifferConfig].
         */
        fun build(): AsyncDifferConfig<T> {
            // Without an explicit background executor, every builder falls back to one two-thread
            // pool shared across all configs.
            if (backgroundExecutor == null) {
                // The lock ensures that concurrent first builds create only one pool.
                synchronized(lock) {
                    if (sharedExecutor == null) {
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                // Stored in this builder, so later build calls on it reuse the same executor.
                backgroundExecutor = sharedExecutor
            }
            return AsyncDifferConfig(mainExecutor, backgroundExecutor!!, mDiffCallback)
        }

        companion object {
            /**
             * Guards sharedExecutor, which is shared by all builders whatever their element type.
             */
            private val lock = Any()

            private var sharedExecutor: Executor? = null
        }
    }
}
