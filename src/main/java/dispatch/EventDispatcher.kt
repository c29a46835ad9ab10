package dispatch

/**
 * Takes the events of a surface's views.
 */
interface EventDispatcher
