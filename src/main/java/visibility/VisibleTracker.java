package visibility;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether a fragment is really on screen: it must be marked visible (attached, not hidden,
 * visible to the user) and resumed. Listeners hear each change of that state.
 */
public class VisibleTracker {

    public interface Listener {

        void onVisible();

        void onInvisible();
    }

    private final List<Listener> listeners = new ArrayList<>();

    private boolean visible;

    private boolean resumed;

    private boolean shown;

    public void addCallback(@NonNull Listener listener) {
        listeners.add(listener);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    public void resume() {
        resumed = true;
        update();
    }

    public void pause() {
        resumed = false;
        update();
    }

    private void update() {
        boolean nowShown = visible && resumed;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        for (Listener listener : new ArrayList<>(listeners)) {
            if (nowShown) {
                listener.onVisible();
            } else {
                listener.onInvisible();
            }
        }
    }
}
