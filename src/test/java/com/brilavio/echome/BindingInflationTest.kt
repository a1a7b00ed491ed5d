/*
 * Lists the generated binding classes from the databinding package's directory on the class path
 * and calls each one's static inflate against a themed AppCompat activity. Failures are collected
 * instead of stopping the loop, so one run reports every broken layout with its innermost cause.
 */
package com.brilavio.echome

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class in the build inflates its layout under Theme.EchoMe with all its views found. */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {
    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup so the activity is created with the theme that the layouts' attributes
        // resolve against.
        controller.get().setTheme(R.style.Theme_EchoMe)
        val activity = controller.setup().get()
        val inflater = LayoutInflater.from(activity)
        val pkg = "com.brilavio.echome.databinding"
        // The package must be a plain directory on the class path, since its classes are listed as
        // files.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = mutableListOf<String>()
        for (name in names) {
            try {
                val cls = Class.forName("$pkg.$name", true, javaClass.classLoader)
                // The three-argument form is given false so nothing is attached to the throwaway
                // parent; bindings without that form, such as merge-rooted layouts, have only
                // inflate(inflater, parent).
                val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (three != null) {
                    three.invoke(null, inflater, FrameLayout(activity), false)
                } else {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(activity))
                }
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper, then walks the causes down to the last one for
                // the report line.
                val cause = if (e is InvocationTargetException) e.cause ?: e else e
                val root = generateSequence(cause) { it.cause }.last()
                failures += "$name: $cause" + if (root !== cause) "\n    caused by $root" else ""
            }
        }
        failures.forEach { println("FAILED $it") }
        println("Bindings inflated: ${names.size - failures.size} of ${names.size}")
        assertTrue("${failures.size} of ${names.size} bindings failed:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
