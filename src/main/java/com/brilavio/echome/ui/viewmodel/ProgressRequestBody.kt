/*
 * Streams an in-memory byte array as an OkHttp request body in 8 KiB chunks and reports the total
 * percentage written after each chunk; an empty array reports 100 at once.
 */
package com.brilavio.echome.ui.viewmodel

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

internal class ProgressRequestBody(
    private val bytes: ByteArray,
    private val mediaType: MediaType?,
    private val onProgress: (Int) -> Unit
) : RequestBody() {
    override fun contentType(): MediaType? = mediaType
    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        val total = bytes.size
        if (total == 0) {
            onProgress(100)
            return
        }
        var offset = 0
        val chunk = 8 * 1024
        while (offset < total) {
            val toWrite = minOf(chunk, total - offset)
            sink.write(bytes, offset, toWrite)
            offset += toWrite
            // Long math avoids Int overflow; a 20000-byte array reports 40, 81, then 100.
            val percent = ((offset * 100L) / total).toInt().coerceIn(0, 100)
            onProgress(percent)
        }
    }
}
