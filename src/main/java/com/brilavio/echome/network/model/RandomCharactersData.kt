/*
 * Holds a list of simple characters together with an integer index from the response.
 */
package com.brilavio.echome.network.model

data class RandomCharactersData(val characters:List<CharacterSimple>,val index:Int)
