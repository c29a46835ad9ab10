package app.coil.request

/**
 * The target that a Coil image request loads into.
 */
typealias RequestTarget = coil3.target.Target
