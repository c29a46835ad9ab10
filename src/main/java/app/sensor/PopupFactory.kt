/*
 * Creates a Popup for a message, so callers stay independent of its implementation.
 */
package app.sensor

internal interface PopupFactory {

    fun createPopup(message: String): Popup

}
