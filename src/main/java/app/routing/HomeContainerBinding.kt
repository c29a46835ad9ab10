package app.routing

/**
 * The home container that route handlers are bound to.
 */
interface HomeContainerBinding
