/*
 * Empty abstract base type with a no-argument constructor and no members.
 */
package com.brilavio.echome.ui.create;

public abstract class BaseSetting {
    public BaseSetting() {

    }
}
