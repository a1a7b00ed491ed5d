/*
 * Wraps a view that must contain a TextView with id android.R.id.text1. Each bind restyles that
 * text as small, grey and centered, with 24 pixels of padding above and below, so the styling does
 * not depend on the inflated layout.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RecorderFooterVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tv: TextView = view.findViewById(android.R.id.text1)
        fun bindText(text: String) {
            tv.text = text
            tv.setTextColor(Color.parseColor("#999999"))
            tv.textSize = 12f
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, 24, 0, 24)
        }
    }
