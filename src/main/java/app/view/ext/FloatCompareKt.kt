/*
 * Treats two floats as equal when they differ by at most epsilon.
 */
package app.view.ext

import kotlin.math.abs

fun Float.nearlyEquals(
  other: Float,
  @Suppress("SameParameterValue") epsilon: Float = 0.0001f
): Boolean = abs(this - other) <= epsilon
