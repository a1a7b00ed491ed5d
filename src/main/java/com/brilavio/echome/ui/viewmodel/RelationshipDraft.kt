/*
 * Holds nine free-text relationship answers, each defaulting to empty, so a blank draft needs no
 * arguments and copy can change a single field.
 */
package com.brilavio.echome.ui.viewmodel

data class RelationshipDraft(
    val groupRole: String = "",
    val viewOnLove: String = "",
    val othersComments: String = "",
    val socialAttitude: String = "",
    val conflictResponse: String = "",
    val rivalsOrEnemies: String = "",
    val familyRelationships: String = "",
    val friendRelationships: String = "",
    val example: String = ""
)
