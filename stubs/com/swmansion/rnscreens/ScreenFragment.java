// Stand-in for react-native-screens' ScreenFragment (com.swmansion.rnscreens), a library that is
// not served: the fragment of one native screen. Its transition progress would go to JS as an
// event; no JS runs here, so nothing receives it.
package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

public class ScreenFragment extends Fragment {

    public void dispatchTransitionProgressEvent(float alpha, boolean closing) {
    }
}
