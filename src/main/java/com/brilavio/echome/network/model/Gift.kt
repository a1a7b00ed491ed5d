/*
 * Describes one gift: its identity, coin prices, display assets, an optional effect and a sound.
 * Every field is nullable, so each reader must handle absent values.
 */
package com.brilavio.echome.network.model

data class Gift(
    val gift_id: String?,
    val code: String?,
    val name: String?,
    val description: String?,
    val price_coins: Int?,
    val icon_url: String?,
    val thumb_url: String?,
    val asset_key: String?,
    val effect: GiftEffect?,
    val sound_url: String?,
    val intimacy_delta: Int?,
    val sort: Int?,
    val direction: String?,
    val unit_price_coins: Int?
)
