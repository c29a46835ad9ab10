/*
 * Describes a popup that holds a message and can be shown, hidden and dismissed.
 */
package app.sensor

internal interface Popup {

    fun setMessage(message: String)

    fun show()

    fun canShow(): Boolean

    fun hide()

    fun isShowing(): Boolean

    fun dismiss()

}
