// Stand-in for react-native-screens' ScreenStack (com.swmansion.rnscreens), a library that is not
// served: only the drawing operation type that the app's drawing orders rearrange.
package com.swmansion.rnscreens;

public class ScreenStack {

    /** One child drawing step of the stack, in the order the stack draws them. */
    public static final class DrawingOp {
    }
}
