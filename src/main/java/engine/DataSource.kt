package engine

/**
 * Where a [ViewEngine] reads its content from.
 */
interface DataSource
