package plugin;

/**
 * The page's handler for web page callbacks, handed to each H5 protocol of a WebView bridge. It
 * declares no members; a page passes its own implementation (DefaultPlugin when it has none).
 */
public interface Plugin {
}
