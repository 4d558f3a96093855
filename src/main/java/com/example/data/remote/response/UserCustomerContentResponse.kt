/*
 * Gson maps this wrapper, whose only field is the customer profile object.
 */
package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

data class UserCustomerContentResponse(
    @SerializedName("profile")
    val profile: ProfileCustomerResponse
)
