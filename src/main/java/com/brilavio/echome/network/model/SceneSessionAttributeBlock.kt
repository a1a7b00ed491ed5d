/*
 * Groups player attributes under one tab title; both nullable fields lack defaults.
 */
package com.brilavio.echome.network.model

data class SceneSessionAttributeBlock(
    val tab_title: String?,
    val attributes: List<SceneSessionPlayerAttribute>?,
)
