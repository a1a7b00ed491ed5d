package com.brilavio.echome.ui

/**
 * A bond role's name and avatar.
 */
data class BondRoleItem(
  val name: String,
  val avatar: String
)
