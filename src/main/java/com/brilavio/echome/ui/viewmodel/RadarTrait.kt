/*
 * Groups a list of RadarItem scores under one trait name.
 */
package com.brilavio.echome.ui.viewmodel

data class RadarTrait(val name: String, val items: List<RadarItem>)
