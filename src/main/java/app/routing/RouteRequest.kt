package app.routing

/**
 * A request to open a route.
 */
interface RouteRequest
