/*
 * Groups four optional lifestyle text fields, each null unless given at construction.
 */
package com.brilavio.echome.network.model

data class DerivativeLifestyle(
    val hobbies: String? = null,
    val daily_routines: String? = null,
    val consumer_attitude: String? = null,
    val leisure_activities: String? = null
)
