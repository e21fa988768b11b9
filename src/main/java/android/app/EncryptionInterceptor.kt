/*
 * Wraps each outgoing OkHttp request and its response in a session-keyed encryption layer. Each
 * call gets a fresh 16-character session key, which is RSA-encrypted with the public key and also
 * used to AES-encrypt the request body; both values go out in a JSON POST body. The same key
 * travels with the rebuilt request and is then used to AES-decrypt the response body. An empty key
 * marks a request that was sent unchanged, and its response is passed through untouched.
 */
package android.app

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.Util
import okio.Buffer
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.text.Charsets
import timber.log.Timber

open class EncryptionInterceptor(private val cryptoService: CryptoService) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestData = buildSignedRequest(chain.request())
        val response = chain.proceed(requestData.first)
        // The session key must reach response handling within the same call, which is why
        // buildSignedRequest returns it in a Pair.
        return decryptResponse(response, requestData.second)
    }

    /**
     * Any exception, including logJson failing on a body that is not a JSON object, yields the
     * original request paired with an empty key.
     */
    private fun buildSignedRequest(request: Request): Pair<Request, String> {
        val requestBuilder = request.newBuilder()
        return try {
            val requestSessionKey = cryptoService.generateRandomKey(16)
            val rsaSignature = cryptoService.encryptWithPublicKey(requestSessionKey, "")

            // Use safe call to prevent NullPointerException if body is null
            val newRequest = request.body()?.let { body ->
                val requestBuf = readRequestBody(body)
                val encryptedBuf = cryptoService.encrypt(requestBuf, requestSessionKey)

                logJson("[REQUEST]", requestBuf)

                // param1 carries the AES ciphertext of the body, and param2 carries the
                // RSA-encrypted session key the receiver needs to decrypt it.
                val map = hashMapOf(
                    "param1" to encryptedBuf,
                    "param2" to rsaSignature
                )

                val jsonRequest = JSONObject(map).toString()
                val newBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonRequest)
                
                // post() makes the request a POST with the wrapped body, whatever its original
                // method was.
                requestBuilder.post(newBody).build()
            } ?: request
            
            // Requests without a body go out unchanged but still return a non-empty key, so their
            // responses are decrypted too.
            Pair(newRequest, requestSessionKey)
        } catch (e: Exception) {
            // If encryption fails, return the original request (might be unencrypted but won't crash)
            Pair(request, "")
        }
    }

    private fun readRequestBody(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    private fun readResponseBody(responseBody: ResponseBody): String {
        val source = responseBody.source()
        Util.bomAwareCharset(source, Charsets.UTF_8)
        val builder = StringBuilder()
        // Lines are joined without separators, which suits single-line Base64 text.
        BufferedReader(InputStreamReader(source.inputStream())).use { reader ->
            var line: String? = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
        }
        return builder.toString()
    }

    private fun decryptResponse(response: Response, requestSessionKey: String): Response {
        // Safe check for empty session key
        if (requestSessionKey.isEmpty()) return response
        
        var newResponse = response
        val respBody = response.body()
        respBody?.let {
            try {
                val respText = readResponseBody(it)
                val decryptedText = cryptoService.decrypt(respText, requestSessionKey)

                logJson("[RESPONSE]", decryptedText)
                val newRespBody = ResponseBody.create(MediaType.parse("JSON"), decryptedText)
                newResponse = response.newBuilder().body(newRespBody).build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return newResponse
    }

    private fun logJson(title: String, jsonText: String) {
        // Throws unless the text parses as a JSON object, and that exception aborts the
        // surrounding encrypt or decrypt path.
        val jsonObject = JsonParser().parse(jsonText).asJsonObject
        val message = GsonBuilder().setPrettyPrinting().create().toJson(jsonObject)
        Timber.d("$title --> \n$message")
    }

}
