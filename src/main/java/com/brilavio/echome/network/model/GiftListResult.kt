/*
 * Pairs an optional balance with an optional gift list; either one may be null on its own.
 */
package com.brilavio.echome.network.model

data class GiftListResult(
    val balance: GiftBalance?,
    val list: List<Gift>?
)
