/*
 * Groups code, iso and flag strings with an IsoName set of names.
 */
package com.brilavio.echome.network.model

data class IsoCodeItem(
    val code: String,
    val iso: String,
    val flag: String,
    val names: IsoName
)
