package app.screen.events

/**
 * Pairs an event's name with the name used to register it.
 */
interface EventNameProvider {
    /*
     * Returns Event name.
     */
    fun getEventName(): String

    /*
     * Returns Event registration name.
     */
    fun getEventRegistrationName(): String
}
