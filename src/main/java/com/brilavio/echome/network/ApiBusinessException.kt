/*
 * IOException that also carries an integer status alongside its message.
 */
package com.brilavio.echome.network

import java.io.IOException

open class ApiBusinessException(
    val status: Int,
    message: String
) : IOException(message)
