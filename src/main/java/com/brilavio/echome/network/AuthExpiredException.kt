package com.brilavio.echome.network

import java.io.IOException

/** The session has ended: the token was refused and could not be refreshed. */
class AuthExpiredException : IOException("auth expired")
