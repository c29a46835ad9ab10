/*
 * Picks the home screen used by the rest of the app, either the React Native shell activity or the
 * native container activity, and returns a matching route path, class or view params. Every choice
 * goes through isReactShellEnabled, which returns true, so the shell branch is the one taken.
 */
package business

import android.app.Activity
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.main.HomeContainerActivity
import com.jalrebex.web.merchant.ui.home.main.entity.HomeContainerViewParams
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.home.shell.entity.HomeShellReactViewParams

object HomeNavigator {

    // 返回是否启用 react natvie 壳模式框架
    @JvmStatic
    fun isReactShellEnabled(): Boolean {
        return true
    }

    /**
     * Path and class must name the same activity, since CommonHelper checks the stack by class but
     * navigates by path.
     */
    @JvmStatic
    fun getHomeActivityPath(): String {
        if (isReactShellEnabled()) {
            return "/app/ui/home/shell/HomeShellReactActivity"
        }
        return "/app/ui/home/main/HomeContainerActivity"
    }

    @JvmStatic
    fun getHomeActivityClass(): Class<out Activity?> {
        if (isReactShellEnabled()) {
            return HomeShellReactActivity::class.java
        }
        return HomeContainerActivity::class.java
    }

    /**
     * Shell params always get orderTabViewPath, even when it is null, while container params get
     * it only when it is non-null.
     */
    @JvmStatic
    fun createHomeViewParams(orderTabViewPath: String? = null): BaseViewParams {
        val params: BaseViewParams

        if (isReactShellEnabled()) {
            val shellViewParams = HomeShellReactViewParams()
            params = shellViewParams
            shellViewParams.setOrderTabViewPath(orderTabViewPath)
        } else {
            val mainTabViewParams = HomeContainerViewParams()
            params = mainTabViewParams

            if (orderTabViewPath != null) {
                mainTabViewParams.setOrderTabViewPath(orderTabViewPath)
            }
        }
        return params
    }
}
