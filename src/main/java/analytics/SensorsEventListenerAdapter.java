/*
 * No-op implementations of the login, logout, identify and anonymous-ID reset callbacks, so
 * subclasses need only supply trackEvent.
 */
package analytics;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

abstract class SensorsEventListenerAdapter implements SAEventListener {
    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void identify() {

    }

    @Override
    public void resetAnonymousId() {

    }
}
