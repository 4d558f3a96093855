/*
 * Gson request body carrying a single email under the "mail" key.
 */
package com.example.data.remote.request

import com.google.gson.annotations.SerializedName

data class MailRequest(
    @SerializedName("mail") val mail: String
)
