/*
 * Empty holder class with no members, so there is nothing in it to call or read.
 */
package com.brilavio.echome.network.model;

public final class CharacterModelsKt {
}
