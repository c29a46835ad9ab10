// Stand-in for react-native-screens' ScreenStackFragment (com.swmansion.rnscreens), a library that
// is not served: the fragment of a screen inside a stack.
package com.swmansion.rnscreens;

public class ScreenStackFragment extends ScreenFragment {
}
