/*
 * Closed set of three save outcomes: created, updated, or no change.
 */
package com.brilavio.echome.ui.viewmodel

sealed class SaveResult {
    object Created : SaveResult()
    object Updated : SaveResult()
    object NoChange : SaveResult()
}
