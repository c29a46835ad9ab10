// Stand-in for React Native's ReactApplication (com.facebook.react): React Native runs its JS on
// native engines that don't load on this JVM, so it is a host here. The app's Application hands
// out its ReactNativeHost through this.
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
