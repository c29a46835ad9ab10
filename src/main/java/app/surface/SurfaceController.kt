/*
 * Contract for starting and stopping a surface, each returning a ResultCallback, plus its nullable
 * view.
 */
package app.surface

import android.view.ViewGroup
import app.task.ResultCallback

interface SurfaceController {
    fun start(): ResultCallback<Void?>

    fun stop(): ResultCallback<Void?>

    val view: ViewGroup?
}
