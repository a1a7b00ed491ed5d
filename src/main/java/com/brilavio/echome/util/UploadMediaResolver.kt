/*
 * Reads an image's bytes through the content resolver and picks a file extension and MIME type for
 * upload. The extension comes from the resolver's MIME type if it is in the known table, else from
 * the URI, else jpg. The content type is then looked up from that extension. Unreadable or empty
 * content yields null.
 */
package com.brilavio.echome.util

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * 从 [android.content.ContentResolver] 读取图片并解析上传用 MIME 与扩展名：优先采用其给出的媒体类型，
 * 其次为 URI 中的扩展名；无法识别时默认 JPEG。
 */
object UploadMediaResolver {
    /**
     * apng maps to image/png here and image/apng maps to png below, so APNG uploads as PNG.
     */
    private val extToMime =
        mapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "png" to "image/png",
            "gif" to "image/gif",
            "webp" to "image/webp",
            "avif" to "image/avif",
            "apng" to "image/png",
        )

    private val mimeToExt =
        mapOf(
            "image/jpeg" to "jpg",
            "image/jpg" to "jpg",
            "image/png" to "png",
            "image/gif" to "gif",
            "image/webp" to "webp",
            "image/avif" to "avif",
            "image/apng" to "png",
        )

    private fun extensionFromUri(uri: Uri): String? {
        // Falls back to the text after the last dot of the last path segment; with no dot that is
        // the whole segment, e.g. "123".
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.lowercase(Locale.US)?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
        val seg = uri.lastPathSegment ?: return null
        val e = seg.substringAfterLast('.').lowercase(Locale.US).trim()
        return e.takeIf { it.isNotBlank() }
    }

    private fun normalizeExt(vararg candidates: String?): String {
        for (c in candidates) {
            val e = c?.lowercase(Locale.US)?.trim()?.trimStart('.')?.takeIf { it.isNotBlank() } ?: continue
            // Only extensions known to extToMime pass, so a candidate like "123" is skipped; jpeg
            // is turned into jpg.
            if (extToMime.containsKey(e)) return if (e == "jpeg") "jpg" else e
        }
        return "jpg"
    }

    fun imageFromUri(
        context: Context,
        uri: Uri,
    ): UploadMediaFile? {
        val bytes =
            runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        // Null on a read exception, a missing stream or zero bytes.
        if (bytes == null || bytes.isEmpty()) return null

        val resolverType = runCatching { context.contentResolver.getType(uri) }.getOrNull()?.lowercase(Locale.US)
        val fromUriExt = extensionFromUri(uri)
        val fileExt =
            normalizeExt(
                resolverType?.let { mimeToExt[it] },
                fromUriExt,
                "jpg",
            )
        // E.g. resolver type image/webp gives fileExt webp and content type image/webp.
        val contentType =
            extToMime[fileExt]
                ?: resolverType?.takeIf { mimeToExt.containsKey(it) }
                ?: "image/jpeg"

        return UploadMediaFile(
            bytes = bytes,
            fileExt = if (fileExt == "jpeg") "jpg" else fileExt,
            contentType = contentType,
        )
    }

    fun imageFromUriString(
        context: Context,
        raw: String,
    ): UploadMediaFile? {
        // A parse failure returns null instead of throwing.
        val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
        return imageFromUri(context, uri)
    }
}
