/*
 * Base for handlers that refuse requests: each request gets an error reply through the responder
 * and a log entry.
 */
package app.request

import logging.Logger

internal abstract class AbstractRequestHandler : MessageHandler {

    final override fun handleRequest(data: Any?, responder: Responder) {
        responder.sendError("Request is not supported")
        Logger.log(MessageDispatcher::class.java.simpleName, "Request is not supported")
    }

}
