package suppression

/**
 * The strategy that ThrowableSuppressor.createStrategy picks for the running platform.
 */
interface SuppressionStrategy

/** The strategy for platforms without a native one. */
class SuppressionStrategyImpl : SuppressionStrategy
