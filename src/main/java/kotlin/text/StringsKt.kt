/*
 * Top-level wrappers that forward to standard-library string functions. Several fix one argument,
 * such as a delimiter, suffix, width or end index, inside the wrapper. l, m, n and z take a
 * defaultMask bit that decides whether the caller's start index or limit is passed on or the
 * library default is used. The functions share no state and can be called in any order.
 */
@file:JvmName("StringsKt")

package kotlin.text

// Shared wrappers around string functions of the standard library.

fun A(startIndex: Int, text: String, prefix: String): Boolean {
    // Tests whether prefix appears in text at startIndex, ignoring case, so "ABC" with prefix "bc"
    // at index 1 gives true.
    return text.startsWith(prefix, startIndex, ignoreCase = true)
}

fun B(text: String, prefix: String): Boolean {
    return text.startsWith(prefix, ignoreCase = true)
}

fun C(startIndex: Int, text: String, prefix: String): Boolean {
    return text.startsWith(prefix, startIndex)
}

fun D(text: String): Boolean {
    return text.startsWith('/')
}

fun E(text: String, prefix: String): Boolean {
    return text.startsWith(prefix)
}

fun F(text: String): String {
    // Returns the part after the first occurrence of the fixed marker, or an empty string when the
    // marker is absent.
    return text.substringAfter("\u3010\u6587\u672c\u3011", "")
}

fun G(text: String, delimiter: String): String {
    return text.substringAfter(delimiter)
}

fun H(text: String, delimiter: Char): String {
    return text.substringAfterLast(delimiter, "")
}

fun I(text: String, delimiter: Char): String {
    return text.substringAfterLast(delimiter)
}

fun J(text: String, delimiter: String): String {
    return text.substringBefore(delimiter)
}

fun K(text: String, missingDelimiterValue: String): String {
    // Cuts at the last dot, so "a.b.txt" gives "a.b"; with no dot the given fallback is returned.
    return text.substringBeforeLast('.', missingDelimiterValue)
}

fun L(text: String, delimiter: String): String {
    return text.substringBeforeLast(delimiter)
}

fun M(text: String): String {
    // Keeps the last four characters; shorter text is returned whole, e.g. "abc" stays "abc".
    return text.takeLast(4)
}

fun N(text: String): String {
    return text.trimMargin()
}

fun O(text: String): CharSequence {
    return (text as CharSequence).trimStart()
}

fun a(builder: StringBuilder) {
    builder.clear()
}

fun b(chars: CharArray, startIndex: Int): String {
    // The end index is fixed at 8, so the result is chars[startIndex until 8]; a startIndex above
    // 8 or an array shorter than 8 throws.
    return chars.concatToString(startIndex, 8)
}

fun c(text: String, other: String): Boolean {
    return text.contains(other, ignoreCase = true)
}

fun d(text: String, char: Char): Boolean {
    return text.contains(char)
}

fun e(text: String, other: String): Boolean {
    return text.contains(other)
}

fun f(text: String): String {
    return text.drop(1)
}

fun g(text: String): String {
    return text.dropLast(1)
}

fun h(text: String): Boolean {
    return text.endsWith('/')
}

fun i(text: String, suffix: String): Boolean {
    return text.endsWith(suffix)
}

fun j(text: String, other: String): Boolean {
    return text.equals(other, ignoreCase = true)
}

fun k(text: String): Char? {
    return text.firstOrNull()
}

// defaultMask flag 2 means the start index keeps its default.
fun l(sequence: CharSequence, char: Char, startIndex: Int, defaultMask: Int): Int {
    // With the flag clear, the search starts at startIndex; mask 2 ignores startIndex and searches
    // from 0.
    return if ((defaultMask and 2) != 0) sequence.indexOf(char) else sequence.indexOf(char, startIndex)
}

// defaultMask flag 2 means the start index keeps its default.
fun m(text: String, other: String, startIndex: Int, defaultMask: Int): Int {
    return if ((defaultMask and 2) != 0) text.indexOf(other) else text.indexOf(other, startIndex)
}

// defaultMask flag 2 means the start index keeps its default.
fun n(text: String, char: Char, startIndex: Int, defaultMask: Int): Int {
    // With the flag clear, the search runs backward from startIndex instead of from the last
    // character.
    return if ((defaultMask and 2) != 0) text.lastIndexOf(char) else text.lastIndexOf(char, startIndex)
}

fun o(text: String): Sequence<String> {
    return text.lineSequence()
}

fun p(text: String): List<String> {
    return text.lines()
}

fun q(text: String): String {
    // Left-pads with zeros to width 3: "7" becomes "007", while "1234" is returned unchanged.
    return text.padStart(3, '0')
}

fun r(text: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean {
    return text.regionMatches(thisOffset, other, otherOffset, length)
}

fun s(text: String, prefix: String): String {
    return text.removePrefix(prefix)
}

fun t(text: String): String {
    // Strips a trailing "Client" when present, so "HttpClient" gives "Http" and other text is left
    // as is.
    return text.removeSuffix("Client")
}

fun u(text: String): String {
    // Removes a double quote from each end only when both ends have one; "\"a" stays unchanged.
    return text.removeSurrounding("\"")
}

fun v(count: Int): String {
    // A negative count throws IllegalArgumentException, and 0 gives an empty string.
    return "=".repeat(count)
}

fun w(text: String, oldChar: Char, newChar: Char): String {
    return text.replace(oldChar, newChar)
}

fun x(text: String, oldValue: String, newValue: String): String {
    return text.replace(oldValue, newValue)
}

fun y(text: String, delimiters: CharArray): List<String> {
    return text.split(*delimiters)
}

// defaultMask flag 4 means the limit keeps its default.
fun z(text: String, delimiters: Array<String>, limit: Int, defaultMask: Int): List<String> {
    // With mask 4 the limit argument is ignored; otherwise a limit of 0 means no limit, and a
    // positive limit caps the number of parts, with the last part holding the rest of the text.
    return if ((defaultMask and 4) != 0) text.split(*delimiters) else text.split(*delimiters, limit = limit)
}
