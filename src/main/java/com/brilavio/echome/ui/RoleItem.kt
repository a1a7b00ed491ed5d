/*
 * Immutable value of an id, name and avatar, compared field by field.
 */
package com.brilavio.echome.ui

data class RoleItem(val cid: String, val name: String, val avatar: String)
