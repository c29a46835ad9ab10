package engine

/**
 * The engine that renders one surface's views.
 */
interface ViewEngine
