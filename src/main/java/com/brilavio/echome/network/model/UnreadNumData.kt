package com.brilavio.echome.network.model

/**
 * The unread-count answer; the app reads none of its fields.
 */
class UnreadNumData
