/*
 * Top-level wrappers that forward to standard-library collection functions. Most pass their
 * arguments straight through. e chooses a size estimate. k reads a bit mask of defaulted arguments
 * and calls the matching joinToString form. Each function is independent, with no shared state or
 * call order.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import com.brilavio.echome.network.model.LetterItem
import okio.ByteString
import java.io.Serializable

// Shared wrappers around collection functions of the standard library.

fun a(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.addAll(elements)
}

fun b(collection: MutableCollection<Any?>, elements: Array<Any?>) {
    collection.addAll(elements)
}

fun c(list: List<ByteString>, element: ByteString): Int {
    // The list must already be sorted; a missing element yields -(insertion point) - 1, e.g. -1
    // when it would sort first.
    return list.binarySearch(element)
}

fun d(list: List<Any?>, size: Int): List<List<Any?>> {
    // size must be positive; the last chunk may be shorter, e.g. 5 items with size 2 give chunks
    // of 2, 2 and 1.
    return list.chunked(size)
}

// Size of a collection, 10 for any other iterable.
fun e(iterable: Iterable<Any?>): Int {
    return if (iterable is Collection<*>) iterable.size else 10
}

fun f(iterable: Iterable<Any?>, element: Serializable): Boolean {
    return iterable.contains(element)
}

fun g(iterable: Iterable<Any?>): List<Any?> {
    // Returns an empty list for an empty or one-element iterable.
    return iterable.drop(1)
}

fun h(list: List<Any?>): List<Any?> {
    return list.dropLast(1)
}

fun i(collection: Collection<*>): IntRange {
    return collection.indices
}

fun j(list: ArrayList<Any?>, builder: StringBuilder): Appendable {
    return list.joinTo(builder, "\n")
}

// defaultMask flags the arguments that keep their default: 1 the separator, 32 the transform.
fun k(iterable: Iterable<Any?>, separator: String, transform: ((Any?) -> CharSequence)?, defaultMask: Int): String {
    // Example: mask 33 sets both bits, so elements are joined with the default ", " separator and
    // no transform; mask 1 keeps the given transform but uses ", ".
    val defaultSeparator = (defaultMask and 1) != 0
    val defaultTransform = (defaultMask and 32) != 0
    return when {
        defaultSeparator && defaultTransform -> iterable.joinToString()
        defaultSeparator -> iterable.joinToString(transform = transform)
        defaultTransform -> iterable.joinToString(separator)
        else -> iterable.joinToString(separator, transform = transform)
    }
}

fun l(item: LetterItem?): List<LetterItem> {
    return listOfNotNull(item)
}

fun m(set: MutableSet<Any?>, predicate: (Any?) -> Boolean) {
    set.retainAll(predicate)
}

fun n(collection: Collection<Any?>): Any? {
    // Throws when the collection is empty or holds more than one element.
    return collection.single()
}

fun o(list: ArrayList<Any?>, comparator: Comparator<in Any?>) {
    list.sortWith(comparator)
}

fun p(list: ArrayList<Int>): IntArray {
    return list.toIntArray()
}

fun q(iterable: Iterable<Any?>, other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
    // The result is as long as the shorter input; surplus elements on either side are dropped.
    return iterable.zip(other)
}
