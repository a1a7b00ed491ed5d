/*
 * Groups four nullable text descriptions of a person's hobbies, routines, spending attitude and
 * leisure.
 */
package com.brilavio.echome.network.model

data class Lifestyle(
    val hobbies: String?,
    val daily_routines: String?,
    val consumer_attitude: String?,
    val leisure_activities: String?
)
