// Stand-in for react-native-gesture-handler's GestureHandler (com.swmansion.gesturehandler.core),
// a library that is not served: the type of one recognizer, as the app's interaction rules name it.
package com.swmansion.gesturehandler.core;

public class GestureHandler {
}
