/*
 * Thin top-level wrappers that forward to standard-library array operations: copying ranges,
 * filling with zero or null, finding an element and joining elements into text.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import com.brilavio.echome.ui.create.CreateTab
import java.io.IOException

// Shared wrappers around array functions of the standard library.

fun a(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun b(startIndex: Int, source: ByteArray, endIndex: Int, destination: ByteArray) {
    // Copies source[startIndex until endIndex] to the front of destination, because
    // destinationOffset keeps its default of 0.
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

fun c(array: IntArray) {
    array.fill(0)
}

fun d(array: Array<Any?>) {
    array.fill(null)
}

fun e(array: Array<Any?>, tab: CreateTab): Int {
    // Returns -1 when tab is not in the array.
    return array.indexOf(tab)
}

@Throws(IOException::class)
fun f(array: Array<Any?>): String {
    return array.joinToString()
}
