/*
 * Sink contract: each implementation receives every built log record as pairs of string keys and
 * string values.
 */
package com.ixrotix.panda.android.lib.tec.log

interface LogCommitter {

    fun commit(logs: Map<String, String?>)

}
