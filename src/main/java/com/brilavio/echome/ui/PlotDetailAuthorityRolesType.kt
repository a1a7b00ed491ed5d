/*
 * Gson type token that keeps the generic List<Map<String, Any>> type for parsing.
 */
package com.brilavio.echome.ui

import com.google.gson.reflect.TypeToken

internal class PlotDetailAuthorityRolesType : TypeToken<List<Map<String, Any>>>()
