/*
 * A LiveData that delivers to each observer only the values set after it subscribed. setValue
 * bumps a version counter before storing the value. observe and observeForever wrap the observer
 * together with the counter's current value, and the wrapper forwards a change only once the
 * counter has passed that value. Null values are dropped unless allowNullValue is set.
 */
package com.jalrebex.web.merchant.base.common.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class EventLiveData<T> extends LiveData<T> {
  /**
   * Starts at -1, so an observer registered before any setValue holds -1 and the first value
   * (counter 0) reaches it. One registered after two sets holds 1, and the stored value is not
   * replayed to it because 1 > 1 is false.
   */
  private final AtomicInteger version = new AtomicInteger(-1);

  protected boolean allowNullValue;

  static AtomicInteger getVersionCounter(EventLiveData eventLiveData) {
    return eventLiveData.version;
  }

  private EventLiveData<T>.ObserverWrapper wrapObserver(@NonNull Observer<? super T> observer, int version) {
    return new ObserverWrapper(observer, version);
  }

  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
    super.observe(owner, wrapObserver(observer, version.get()));
  }

  @Override
  public void observeForever(@NonNull Observer<? super T> observer) {
    super.observeForever(wrapObserver(observer, version.get()));
  }

  @Override
  public void postValue(T value) {
    super.postValue(value);
  }

  @Override
  public void removeObserver(@NonNull Observer<? super T> observer) {
    if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
      super.removeObserver(observer);
    } else {
      // Wrapper equality ignores the version and compares only the wrapped observer, so this fresh
      // wrapper matches the one added at registration.
      super.removeObserver(wrapObserver(observer, -1));
    }
  }

  @Override
  public void setValue(T value) {
    version.getAndIncrement();
    super.setValue(value);
  }

  class ObserverWrapper implements Observer<T> {
    private final Observer<? super T> observer;
    private int version;

    public ObserverWrapper(@NonNull Observer<? super T> observer, int version) {
      this.observer = observer;
      this.version = version;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ObserverWrapper that = (ObserverWrapper) o;
      return Objects.equals(observer, that.observer);
    }

    @Override
    public int hashCode() {
      return Objects.hash(observer);
    }

    @Override
    public void onChanged(T value) {
      if (EventLiveData.getVersionCounter(EventLiveData.this).get() > version) {
        if (value != null || allowNullValue) {
          observer.onChanged(value);
        }
      }
    }
  }
}
