/*
 * Groups eight appearance descriptions as strings, each nullable and defaulting to null.
 */
package com.brilavio.echome.network.model

/**
 * Property names use snake_case as they stand.
 */
data class DerivativeAppearance(
    val body_type: String? = null,
    val skin_features: String? = null,
    val facial_features: String? = null,
    val face_description: String? = null,
    val first_impression: String? = null,
    val hair_description: String? = null,
    val distinctive_marks: String? = null,
    val appearance_overview: String? = null
)
