package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Background Rx schedulers: io() for blocking work, networkScheduler() for Retrofit calls.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler networkScheduler() {
        return Schedulers.io();
    }
}
