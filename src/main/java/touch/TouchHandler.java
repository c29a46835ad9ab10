/*
 * Touch-handling contract with attach and detach hooks, a settable TouchTarget and a
 * boolean-returning onTouch.
 */
package touch;

import android.view.MotionEvent;

public interface TouchHandler {
    void onAttach();

    void setTarget(TouchTarget target);

    TouchTarget getTarget();

    boolean onTouch(MotionEvent event);

    void onDetach();
}
