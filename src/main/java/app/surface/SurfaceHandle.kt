package app.surface

import com.facebook.react.bridge.NativeMap

/**
 * Handle to a surface.
 */
interface SurfaceHandle {
    /**
     * Returns the module name of this surface.
     */
    val moduleName: String?

    /** Returns the id associated with this surface.  */
    val surfaceId: Int

    /**
     * Returns whether this handler is running or not.
     */
    val isRunning: Boolean

    /**
     * Sets whether this handler should mount its associated surface or not.
     */
    fun setMountable(shouldMount: Boolean)

    /**
     * Sets the layout constraints for the rendered Surface.
     *
     * @param minWidth - minimal width
     * @param maxWidth - maximum width
     * @param minHeight - minimum height
     * @param maxHeight - maximum height
     * @param isRtl - boolean indicating whether the layout is for right-to-left languages
     * @param isAnimated - boolean indicating whether the change is animated
     * @param offsetScale - offset scale
     */
    fun setLayoutConstraints(
        minWidth: Int,
        maxWidth: Int,
        minHeight: Int,
        maxHeight: Int,
        isRtl: Boolean,
        isAnimated: Boolean,
        offsetScale: Float,
    )

    /**
     * Sets the props of the surface module.
     *
     * @param props - Map with the properties
     */
    fun setProps(props: NativeMap?)
}
