/*
 * Lazily builds an AnimatedFactory by loading an implementation class by name through reflection
 * and calling its eight-argument constructor with the caller's arguments. The first instance that
 * is built is kept in this object's fields and returned by every later call, whatever arguments
 * those calls pass. If loading or construction throws, the call returns null and the next call
 * tries again.
 */
package animation2

import app.bitmap.BitmapProvider
import cache.MemoryCache
import executors.ExecutorSupplier
import java.util.concurrent.ExecutorService
import keys.CacheKey
import serial.SerialExecutorService
import view.ViewEngine

object AnimatedFactoryProvider {

    private var factory: AnimatedFactory? = null
    /**
     * Becomes true only after a factory has been built, so a failed attempt leaves it false.
     */
    private var initialized: Boolean = false

    @JvmStatic
    fun getAnimatedFactory(
        bitmapProvider: BitmapProvider,
        executorSupplier: ExecutorSupplier,
        memoryCache: MemoryCache<CacheKey, ViewEngine>,
        flag1: Boolean,
        flag2: Boolean,
        poolSize: Int,
        maxSize: Int,
        service: ExecutorService,
    ): AnimatedFactory? {

        if (!initialized) {
            try {
                val clazz = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl")

                // Boolean::class.java and Int::class.java resolve to the primitive boolean and int
                // classes, so the target constructor must declare primitives. Its last parameter
                // type is SerialExecutorService, so the service argument must be an instance of it
                // for newInstance to accept it.
                val ctorParams = arrayOf<Class<*>>(
                    BitmapProvider::class.java,
                    ExecutorSupplier::class.java,
                    MemoryCache::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Int::class.java,
                    SerialExecutorService::class.java
                )
                val ctor = clazz.getConstructor(*ctorParams)
                
                factory = ctor.newInstance(
                    bitmapProvider, executorSupplier, memoryCache, flag1, flag2, poolSize, maxSize, service
                ) as AnimatedFactory

            }
            catch (ex: Throwable) {
                // ignore
            }

            // Any Throwable, such as a missing class, a missing constructor, an argument mismatch
            // or a failed cast, leaves factory null. Then initialized stays false and the
            // reflective lookup runs again on the next call.
            if (factory != null) {
                initialized = true
            }

        }

        return factory

    }

}
