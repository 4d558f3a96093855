// Example: wires Retrofit, ServiceApi, RetrofitUserDataSource and UserRepository the way the app's
// injection would, and runs each job for the email and password on its command line against the
// backend at the setting backend.url (by default the stand-in in stubs/ on this machine).
package example

import com.example.common.common.NetResult
import com.example.data.UserRepository
import com.example.data.remote.source.RetrofitUserDataSource
import com.example.data.server.ServiceApi
import com.example.data.toDomainUser
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One OkHttpClient passed in here is the one main later shuts down. Retrofit's baseUrl throws
 * IllegalArgumentException unless the URL's path ends in "/".
 */
fun serviceApi(baseUrl: String, client: OkHttpClient = OkHttpClient()): ServiceApi = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ServiceApi::class.java)

/** The password as the app sends it and the stand-in's data file stores it: SHA-256 in hex. */
fun hashed(password: String): String =
    MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

fun main(args: Array<String>) = runBlocking {
    // Destructuring an array throws ArrayIndexOutOfBoundsException with fewer than two arguments;
    // extra arguments are ignored.
    val (email, password) = args
    val client = OkHttpClient()
    val api = serviceApi(System.getProperty("backend.url", "http://127.0.0.1:8080/"), client)
    val repository = UserRepository(RetrofitUserDataSource(api))
    // Stays the empty string unless the cipher call succeeds, and login still goes ahead with it.
    var llaveCifrado = ""
    repository.requestCipherData().collect {
        println("cipher: $it")
        // StarLoading and Error pass by, so only a Success sets the key.
        if (it is NetResult.Success) llaveCifrado = it.data.codigo
    }
    // The login takes both the plain and the hashed password.
    repository.doLogin(email, password, hashed(password), llaveCifrado, "example-device", "Example device",
        System.getProperty("os.name")).collect {
        println("login: $it")
        // second is null for any code but "0", as BackendJobsTest shows.
        if (it is NetResult.Success) it.data.second?.let { content -> println("user: ${content.perfil.toDomainUser()}") }
    }
    repository.getCustomerUserById(email).collect { println("customer: $it") }
    // execute() blocks this thread, and body() is null for a non-2xx reply.
    println("guest token: ${api.getAuthToken("client_credentials", "guest").execute().body()}")
    // OkHttp's idle call threads would otherwise keep the program alive for a minute.
    client.dispatcher().executorService().shutdown()
}
