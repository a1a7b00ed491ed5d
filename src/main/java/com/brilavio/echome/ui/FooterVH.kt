/*
 * Binds the item's single TextView (android.R.id.text1) as either a left-aligned 14sp grey header
 * or a centered 12sp grey text row. Each bind sets the text, color, size, gravity and padding, so
 * a reused holder shows nothing left over from the other style.
 */
package com.brilavio.echome.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class FooterVH(view: View) : RecyclerView.ViewHolder(view) {
    private val tv = view.findViewById<TextView>(android.R.id.text1)
        fun bindHeader(date: String) {
            tv.text = date
            tv.setTextColor(Color.parseColor("#999999"))
            tv.textSize = 14f
            tv.gravity = Gravity.START
            // setPadding takes raw pixels, so this spacing does not scale with screen density.
            tv.setPadding(0, 40, 0, 24)
        }
        fun bindText(text: String) {
            tv.text = text
            tv.setTextColor(Color.parseColor("#999999"))
            tv.textSize = 12f
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, 24, 0, 24)
        }
    }
