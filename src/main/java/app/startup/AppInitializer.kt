/*
 * Runs startup setup: preloads the home container binding, then initializes it.
 */
package app.startup

import app.home.HomeContainerBinding

object AppInitializer {

    @JvmStatic
    fun init() {
        initDependencies()
    }

    private fun initDependencies() {
        HomeContainerBinding.preload()
        HomeContainerBinding.initialize()
    }
}
