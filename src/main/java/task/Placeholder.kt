/*
 * Holds one method, fail, which throws NullPointerException whenever it is called.
 */
package task

class Placeholder {

    fun fail() {
        throw NullPointerException()
    }

}
