/*
 * An empty Plugin implementation that declares no members of its own.
 */
package plugin;

import plugin.Plugin;

public class DefaultPlugin implements Plugin {
}
