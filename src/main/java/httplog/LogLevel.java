package httplog;

/**
 * How much of each HTTP exchange HttpLogInterceptor writes: nothing, the request and response
 * lines, those with their headers, or everything with the bodies.
 */
public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
