/*
 * Groups free-text appearance descriptions; all eight fields are nullable with no defaults, so
 * callers must pass each one, even as null.
 */
package com.brilavio.echome.network.model

data class Appearance(
    val body_type: String?,
    val skin_features: String?,
    val facial_features: String?,
    val face_description: String?,
    val first_impression: String?,
    val hair_description: String?,
    val distinctive_marks: String?,
    val appearance_overview: String?
)
