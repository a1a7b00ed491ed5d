/*
 * Pairs a piece of text with its TaggedSegmentType; equality compares both fields.
 */
package com.brilavio.echome.ui.rolechat

data class TaggedSegment(val type: TaggedSegmentType, val text: String)
