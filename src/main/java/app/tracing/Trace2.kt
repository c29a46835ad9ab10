/*
 * Creates trace sections that hand their work to AppTrace when end() is called. A no-op section
 * ignores arguments and calls AppTrace.endSection on end. A recording section collects "key:
 * value" strings and on end calls AppTrace.beginSection with its name. The arguments are appended
 * in parentheses only when enabled is true and at least one was added.
 */
package app.tracing

object Trace2 {

    @JvmField
    var enabled = false

    @JvmStatic
    fun beginNoOp(traceId: Long): Section {
        return NoOpSection(traceId)
    }

    @JvmStatic
    fun beginSection(traceId: Long, sectionName: String): Section {
        return RecordingSection(traceId, sectionName)
    }

    abstract class Section {

        abstract fun addIntArg(key: String, value: Int): Section

        abstract fun addArg(key: String, value: Any): Section

        abstract fun end()

    }

    private class NoOpSection(private val traceId: Long) : Section() {

        override fun addIntArg(key: String, value: Int): Section = this

        override fun addArg(key: String, value: Any): Section = this

        override fun end() = AppTrace.endSection(traceId)

    }

    private class RecordingSection(
        private val traceId: Long,
        private val sectionName: String
    ) : Section() {

        private val args: MutableList<String> = mutableListOf()

        override fun addIntArg(key: String, value: Int): Section = apply { addPair(key, value.toString()) }

        override fun addArg(key: String, value: Any): Section = apply { addPair(key, value.toString()) }

        private fun addPair(key: String, value: String) {
            args += "$key: $value"
        }

        override fun end() {
            val str = buildString {
                append(sectionName)
                // For example, name "load" with args a=1 and b="x" gives "load (a: 1, b: x)" when
                // enabled is true, and just "load" when it is false.
                if (enabled && args.isNotEmpty()) {
                    append(" ")
                    append("(")
                    append(args.joinToString(", "))
                    append(")")
                }
            }
            AppTrace.beginSection(traceId, str)
        }
    }
}
