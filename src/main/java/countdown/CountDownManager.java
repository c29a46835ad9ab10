package countdown;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed countdowns on the main thread: each gives the milliseconds left, once at the start, then
 * every step, and 0 at the end. Starting a key again replaces its running countdown.
 */
public final class CountDownManager {

    private static final CountDownManager INSTANCE = new CountDownManager();

    private final Map<String, CountDownTimer> timers = new HashMap<>();

    private CountDownManager() {
    }

    @NonNull
    public static CountDownManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public LiveData<Long> start(@NonNull String key, long totalMillis, long stepMillis) {
        cancel(key);
        MutableLiveData<Long> millisLeft = new MutableLiveData<>(totalMillis);
        CountDownTimer timer = new CountDownTimer(totalMillis, stepMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timers.remove(key);
                millisLeft.setValue(0L);
            }
        };
        timers.put(key, timer);
        timer.start();
        return millisLeft;
    }

    public void cancel(@NonNull String key) {
        CountDownTimer timer = timers.remove(key);
        if (timer != null) {
            timer.cancel();
        }
    }
}
