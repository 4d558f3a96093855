/*
 * Pairs an untyped payload with a server status, so callers must cast data; each ServerCode
 * carries its own numeric code.
 */
package com.example.data.server

data class ServerResponse(val data: Any, val serverCode: ServerCode) {
    enum class ServerCode(val httpCode: Int) {
        HTTP_OK(200),
        CARD_ALREADY_EXISTS(102),
        HTTP_INTERNAL_SERVER_ERROR(500),
        RECOVERING_TOKEN_TIMED_OUT(425),
        RECOVERING_PASSWORD_ALREADY_USED(426),
        RECOVERIN_PASSSWORD_TO_SHORT(427)
    }
}
