/*
 * Builds on Robolectric's default class loader setup but marks the stub package as not acquired,
 * so its classes load once from the outer loader and their static state, including the started
 * server, is common to every test class.
 */
package com.brilavio.echome

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/** Robolectric, with the stub server's classes shared by every sandbox: one server, one port. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.brilavio.echome.stub")
            .build()
}
