// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
// answers the calls ServiceApi makes, for the users in stubs/users.json. It is not the real backend.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class BackendStandIn(usersFile: File = File("stubs/users.json")) {
    private val gson = Gson()
    private val users: List<JsonObject> =
        JsonParser.parseString(usersFile.readText()).asJsonObject["users"].asJsonArray.map { it.asJsonObject }

    private fun user(mail: String?) = users.find { it["perfil"].asJsonObject["correo"].asString == mail }

    private fun fresh() = UUID.randomUUID().toString()

    private fun HttpExchange.reply(status: Int, body: Any?) {
        val bytes = gson.toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private fun HttpExchange.text() = requestBody.readBytes().decodeToString()

    /** Starts listening on loopback; port 0 takes a free one, which the server's address tells. */
    fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/apis/1.0.0/codigoCifrado") { ex ->
            ex.reply(200, mapOf("encabezado" to mapOf("codigo" to "0"),
                "contenido" to mapOf("codigo" to fresh(), "valor" to fresh())))
        }
        createContext("/apis/1.0.0/usuarios/1.0.0/login/") { ex ->
            val login = runCatching { JsonParser.parseString(ex.text()).asJsonObject }.getOrNull()
            val usuario = login?.get("usuario")?.takeIf { it.isJsonPrimitive }?.asString
            val contrasenia = login?.get("contrasenia")?.takeIf { it.isJsonPrimitive }?.asString
            if (usuario == null || contrasenia == null) return@createContext ex.reply(400, mapOf("error" to "not a login request"))
            val user = user(usuario)
            val code = when {
                user == null -> "01USRA013"
                user["contrasenia"].asString != contrasenia -> "01AFVE002"
                else -> "0"
            }
            ex.reply(200, mapOf("encabezado" to mapOf("codigo" to code), "contenido" to user?.takeIf { code == "0" }?.let {
                mapOf("aToken" to fresh(), "rToken" to fresh(), "idSesion" to fresh(), "perfil" to it["perfil"])
            }))
        }
        createContext("/apis/1.1.0/clientesOmnicanal/1.0.0/obtenerDatosCliente") { ex ->
            val mail = runCatching { JsonParser.parseString(ex.text()).asJsonObject["mail"].asString }.getOrNull()
            val user = user(mail)
            ex.reply(200, mapOf("header" to mapOf("code" to if (user == null) "404" else "0"),
                "result" to user?.let { mapOf("profile" to mapOf("idCustomerUnique" to it["idCustomerUnique"])) }))
        }
        createContext("/apis/1.0.0/usuarios/1.0.0/invitado") { ex ->
            val form = ex.text().split("&").map { it.split("=", limit = 2) }
                .associate { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
            if (form["grant_type"] != "client_credentials") ex.reply(400, mapOf("error" to "unsupported_grant_type"))
            else ex.reply(200, mapOf("access_token" to fresh(), "token_type" to "Bearer", "expires_in" to 3600))
        }
        start()
    }
}

/** Runs the stand-in on the port that the setting backend.port names (8080 when unset). */
fun main() {
    val server = BackendStandIn().start(System.getProperty("backend.port", "8080").toInt())
    println("Backend stand-in listening on http://127.0.0.1:${server.address.port}/")
    Thread.currentThread().join()
}
