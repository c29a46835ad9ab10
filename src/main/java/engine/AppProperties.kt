package engine

/**
 * The start properties that a surface is given.
 */
interface AppProperties
