package app.home

import com.ixrotix.panda.android.view.binding.ext.ViewBindingExt
import com.jalrebex.web.merchant.databinding.ActivityHomeContainerBinding

/**
 * Start-up warm-up of the native home's view binding (AppInitializer): preload loads and
 * initialises the binding class, initialize creates the binding holder the home activity binds
 * through, so the first home screen does neither.
 */
object HomeContainerBinding {

    @JvmStatic
    fun preload() {
        Class.forName(ActivityHomeContainerBinding::class.java.name, true, HomeContainerBinding::class.java.classLoader)
    }

    @JvmStatic
    fun initialize() {
        ViewBindingExt.getInstance()
    }
}
