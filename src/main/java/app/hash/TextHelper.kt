/*
 * Helpers that fold a value's hashCode into a running hash, join four strings through a builder,
 * store trimmed text in a list and read a text field's length.
 */
package app.hash

import android.widget.EditText

/**
 * Example: value 3, hash 1, prime 31 gives (1 + 3) * 31 = 124.
 */
fun combineIntHash(value: Int, hash: Int, prime: Int) = (hash + value.hashCode()) * prime

fun combineBooleanHash(hash: Int, prime: Int, value: Boolean) = (hash + value.hashCode()) * prime

fun combineStringHash(value: String, hash: Int, prime: Int) = (hash + value.hashCode()) * prime

fun combineListHash(list: List<*>, hash: Int, prime: Int) = (hash + list.hashCode()) * prime

/**
 * The result holds the builder's whole contents, including any text appended before this call.
 */
fun concatStrings(prefix: String, first: String, middle: String, last: String, builder: StringBuilder) =
    builder.append(prefix).append(first).append(middle).append(last).toString()

fun addTrimmedString(text: String, target: ArrayList<String>) {
    target += text.trim()
}

fun getTextLength(field: EditText, label: String) = field.text.length
