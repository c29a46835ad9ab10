package app.util

object Assertions {

    /**
     * Throws [AssertionError] when the condition does not hold.
     */
    @JvmStatic
    fun assertTrue(condition: Boolean) {
        if (!condition) {
            throw AssertionError()
        }
    }
}
