/*
 * Contract for objects that act on a RouteRequest, beyond HomeContainerBinding's members.
 */
package app.routing

interface RouteHandler : HomeContainerBinding {

    fun handle(request: RouteRequest)
}
