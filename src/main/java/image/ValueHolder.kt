/*
 * Wraps one value of type T in a private field, with an empty companion object.
 */
package image

class ValueHolder<T>(private val value: T) {
    companion object

}
