/*
 * Lets a chain ask whether a rule applies to an activity or a URL.
 */
package app.intercept

import android.app.Activity

interface InterceptRule {

    fun matchesActivity(activity: Activity?): Boolean

    fun matchesUrl(url: String?): Boolean
}
