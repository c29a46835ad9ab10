package h5protocol;

/**
 * Why an H5 protocol call failed; carried by H5ProtocolException.
 */
public enum ErrorCode {
    /** The call's params are missing or not valid. */
    PROTOCOL_PARAMS_ERROR,
    /** The service threw while handling the call. */
    EXECUTE_SERVICE_CATCH_ERROR,
    /** The page has no shared WebView bridge to serve the call. */
    EXECUTE_SERVICE_NO_SHARE_WEB_VIEW_BRIDGE_IMPL
}
