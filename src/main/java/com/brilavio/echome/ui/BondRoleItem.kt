package com.brilavio.echome.ui

/**
 * Private, so only code in this file can create or read it.
 */
private data class BondRoleItem(
  val name: String,
  val avatar: String
)
