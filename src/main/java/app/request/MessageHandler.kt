package app.request

/**
 * Takes messages of one kind: a request wants an answer through the responder, a notification
 * does not.
 */
internal interface MessageHandler {

    fun handleRequest(data: Any?, responder: Responder)

    fun handleNotification(data: Any?)
}

/**
 * Answers a request.
 */
internal interface Responder {

    fun sendError(message: String)
}

/**
 * Its name tags the log lines of the message handlers.
 */
internal class MessageDispatcher
