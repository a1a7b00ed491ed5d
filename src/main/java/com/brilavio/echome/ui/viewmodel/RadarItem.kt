/*
 * Holds one named score, a string key paired with an integer value.
 */
package com.brilavio.echome.ui.viewmodel

data class RadarItem(val key: String, val value: Int)
