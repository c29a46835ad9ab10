/*
 * Routes scheduler creation and the main-thread scheduler through optional replacement functions.
 * initScheduler calls the Callable directly when no init handler is set, and otherwise passes it
 * to the handler. onMainThreadScheduler returns its argument unchanged when no handler is set.
 * Each handler field is volatile and is read once into a local, so the null check and the call see
 * the same function.
 */
package rxscheduler;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public final class RxSchedulerHooks {

    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable e) {
            // Exceptions.propagate rethrows runtime exceptions and errors as they are and wraps
            // checked ones in a RuntimeException, so callers need no throws clause.
            throw Exceptions.propagate(e);
        }
    }

    static Scheduler applySchedulerInit(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler scheduler = applyFunction(f, s);

        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        } else {
            return scheduler;
        }
    }

    static Scheduler callSchedulerDirect(Callable<Scheduler> c) {
        try {
            Scheduler scheduler = c.call();

            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            } else {
                return scheduler;
            }
        } catch (Throwable e) {
            // The null-result NullPointerException thrown inside the try also lands here and is
            // rethrown unchanged, since it is a runtime exception.
            throw Exceptions.propagate(e);
        }
    }

    private static volatile Function<Callable<Scheduler>, Scheduler> schedulerInitHandler;

    public static Scheduler initScheduler(Callable<Scheduler> s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = schedulerInitHandler;

        if (f == null) {
            return callSchedulerDirect(s);
        }
        return applySchedulerInit(f, s);
    }

    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = schedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return applyFunction(f, scheduler);
    }
}
