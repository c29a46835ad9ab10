package app.strategy.impl

import suppression.SuppressionStrategy

/** The strategy for platforms (API 34 and later) that have a native one. */
class NativeSuppressionStrategy : SuppressionStrategy
