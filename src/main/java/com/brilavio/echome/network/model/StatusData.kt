/*
 * Gson maps the serialized key first_login onto the property firstLogin.
 */
package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

data class StatusData(
    @SerializedName("first_login") val firstLogin: Boolean
)
