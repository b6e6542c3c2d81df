/*
 * Appends text to one SpannableStringBuilder, optionally styling only the piece just appended.
 * Each append returns the builder so calls chain until build.
 */
package com.brivaza.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Builds styled text piece by piece.
 */
class SpanBuilder {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence): SpanBuilder {
        builder.append(text)
        return this
    }

    /**
     * @param textSizePx text size in px
     * @param style a Typeface style, e.g. Typeface.BOLD
     */
    fun append(text: CharSequence, color: Int, textSizePx: Int, style: Int): SpanBuilder {
        // start and end bracket only the new text; after "ab", appending "cd" styles 2..4.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour, size or style.
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the builder itself, so appends after build still change the returned text.
     */
    fun build(): CharSequence = builder
}
