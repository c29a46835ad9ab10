// Stand-in for Reanimated's ReanimatedModule (com.swmansion.reanimated), a library that is not
// served: the native module that owns the animation nodes.
package com.swmansion.reanimated;

import com.facebook.react.bridge.NativeModule;

public class ReanimatedModule implements NativeModule {

    private final NodesManager mNodesManager = new NodesManager();

    @Override
    public String getName() {
        return "ReanimatedModule";
    }

    public NodesManager getNodesManager() {
        return mNodesManager;
    }
}
