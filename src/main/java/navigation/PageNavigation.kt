package navigation

import com.jalrebex.web.merchant.ui.other.react.entity.NormalReactViewParams
import page.PageHost

/**
 * Opens a React Native page by its route (e.g. "messageCenter") in NormalReactActivity, as the
 * bridge's reactNative/openPage does.
 */
fun openPage(host: PageHost<*>, rnPath: String) {
    host.navi.navigateTo("/app/ui/other/react/NormalReactActivity", NormalReactViewParams(rnPath))
}
