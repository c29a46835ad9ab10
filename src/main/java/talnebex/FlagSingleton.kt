/*
 * Lazily created single instance whose enabled flag starts false and can be set only inside the
 * class.
 */
package talnebex

class FlagSingleton private constructor() {

    var enabled: Boolean = false
        private set

    companion object {

        @JvmStatic
        val instance: FlagSingleton by lazy { FlagSingleton() }

    }

}
