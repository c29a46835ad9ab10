// Stand-in for Reanimated's NodesManager (com.swmansion.reanimated), a library that is not served.
// It would hand view events to the animation worklets that JS registered; that engine doesn't run
// here, so no handler is registered and an event goes nowhere.
package com.swmansion.reanimated;

import com.facebook.react.uimanager.events.Event;

public class NodesManager {

    public void onEventDispatch(Event<?> event) {
    }
}
