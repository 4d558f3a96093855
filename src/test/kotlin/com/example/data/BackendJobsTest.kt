/*
 * Runs the repository's network jobs end to end against a BackendStandIn on a free loopback port,
 * and against a second repository pointed at a port where nothing listens. With the PER_CLASS
 * lifecycle, one test instance holds the server for all tests, and the non-static @AfterAll method
 * can stop it at the end. The login cases go through a helper that keeps only the last value of
 * the flow.
 */
package com.example.data

import com.example.common.common.NetResult
import com.example.data.remote.response.ProfileCustomerResponse
import com.example.data.remote.source.RetrofitUserDataSource
import example.hashed
import example.serviceApi
import java.net.ServerSocket
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import stubs.BackendStandIn

/** The network jobs through the real classes, wired as the example wires them, against the stand-in. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class BackendJobsTest {
    private val server = BackendStandIn().start(0)
    private val api = serviceApi("http://127.0.0.1:${server.address.port}/")
    private val repository = UserRepository(RetrofitUserDataSource(api))

    /** Nothing listens on a port that was free a moment ago. */
    private val deadPort = ServerSocket(0).use { it.localPort }
    /**
     * The socket is closed as soon as its port is read, so calls through this repository fail to
     * connect instead of getting an HTTP reply.
     */
    private val deadRepository = UserRepository(RetrofitUserDataSource(serviceApi("http://127.0.0.1:$deadPort/")))

    @AfterAll
    fun stop() = server.stop(0)

    /**
     * The key passed here is a fixed word and not a code from requestCipherData, and the checks
     * below still expect code "0", so these logins don't depend on the cipher call.
     */
    private fun UserRepository.login(email: String, password: String) =
        runBlocking { doLogin(email, password, hashed(password), "llave", "test-device", "Test device", "Linux").last() }

    @Test
    fun `requestCipherData gives loading then a fresh code`() = runBlocking {
        val results = repository.requestCipherData().toList()
        assertEquals(NetResult.StarLoading, results.first())
        val cipher = (results.last() as NetResult.Success).data
        assertTrue(cipher.codigo.isNotBlank() && cipher.valor.isNotBlank())
    }

    @Test
    fun `doLogin keeps the content for code 0 only`() {
        val (code, content) = (repository.login("ana@example.com", "secreto1") as NetResult.Success).data
        assertEquals("0", code)
        assertEquals("Ana", content!!.perfil.nombre)
        // A wrong password or an unknown mail is not an Error: it stays a Success that pairs the
        // server's code with null content.
        assertEquals(NetResult.Success("01AFVE002" to null), repository.login("ana@example.com", "wrong"))
        assertEquals(NetResult.Success("01USRA013" to null), repository.login("nobody@example.com", "secreto1"))
    }

    @Test
    fun `getCustomerUserById finds a known mail only`() = runBlocking {
        assertEquals(listOf(NetResult.StarLoading, NetResult.Success(ProfileCustomerResponse("CU-0002"))),
            repository.getCustomerUserById("luis@example.com").toList())
        assertTrue(repository.getCustomerUserById("nobody@example.com").last() is NetResult.Error)
    }

    @Test
    fun `getAuthToken grants client credentials only`() {
        val token = api.getAuthToken("client_credentials", "guest").execute().body()!!
        assertEquals("Bearer", token.tokenType)
        assertTrue(token.accessToken.isNotBlank())
        // The same call with another grant type must come back as HTTP 400.
        assertEquals(400, api.getAuthToken("password", "guest").execute().code())
    }

    @Test
    fun `a backend that can't be reached gives errors, not exceptions`() = runBlocking {
        assertTrue(deadRepository.requestCipherData().last() is NetResult.Error)
        // Login on an unreachable backend is expected to give a Success with both the code and the
        // content null, unlike the other two jobs, which give an Error.
        assertEquals(NetResult.Success(null to null), deadRepository.login("ana@example.com", "secreto1"))
        val customer = deadRepository.getCustomerUserById("ana@example.com").last()
        // The connection failure's message becomes the Error text, and the test expects it to name
        // the dead port. It passes the message as the assertion text, so a failing run shows what
        // came back.
        assertTrue((customer as NetResult.Error).message.contains("$deadPort"), customer.message)
    }
}
