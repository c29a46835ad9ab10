/*
 * Float evaluator whose start and end values are computed on demand. On the first evaluate call,
 * each provider is given the animator's own start or end value and the result is cached. Every
 * later frame interpolates between those cached numbers through FloatEvaluator.
 */
package app.animation2

import android.animation.FloatEvaluator

class LazyFloatEvaluator(
    private val startValueProvider: (Number?) -> Float,
    private val endValueProvider: (Number?) -> Float
) : FloatEvaluator() {
    /**
     * These are filled on first use and never reset, so reusing this evaluator for another run
     * keeps the first run's endpoints and ignores new start or end values.
     */
    private var cachedStartValue: Number? = null
    private var cachedEndValue: Number? = null
    private fun resolveEndValue(evaluationPoint: Number?): Number? {
        if (this.cachedEndValue == null) {
            this.cachedEndValue = this.endValueProvider.invoke(evaluationPoint)
        }
        return this.cachedEndValue
    }

    private fun resolveStartValue(startPoint: Number?): Number? {
        if (this.cachedStartValue == null) {
            this.cachedStartValue = this.startValueProvider.invoke(startPoint)
        }
        return this.cachedStartValue
    }

    /**
     * The incoming startValue and endValue only matter on the first call, when they are handed to
     * the providers.
     */
    override fun evaluate(fraction: Float, startValue: Number?, endValue: Number?): Float? {
        val resolvedStart = resolveStartValue(startValue)
        val resolvedEnd = resolveEndValue(endValue)
        if (resolvedStart == null || resolvedEnd == null) {
            return null
        }
        return super.evaluate(fraction, resolvedStart, resolvedEnd)
    }
}
