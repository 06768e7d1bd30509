package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * Text with Markdown links, [label](url): the label is shown, and tapping it opens the url.
 */
object ClickableString {

    const val URL_TAG = "URL"

    private val LINK = Regex("""\[([^\]]+)]\(([^)\s]+)\)""")

    /** For a TextView with LinkMovementMethod: each link's label carries a URLSpan. */
    @JvmStatic
    fun fromMarkdown(context: Context, markdown: String): CharSequence {
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in LINK.findAll(markdown)) {
            builder.append(markdown, last, match.range.first)
            val start = builder.length
            builder.append(match.groupValues[1])
            builder.setSpan(URLSpan(match.groupValues[2]), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        builder.append(markdown, last, markdown.length)
        return builder
    }

    /** For Compose: each link's label is underlined and annotated with its url under [URL_TAG]. */
    @JvmStatic
    fun toAnnotatedString(markdown: String): AnnotatedString = buildAnnotatedString {
        var last = 0
        for (match in LINK.findAll(markdown)) {
            append(markdown.substring(last, match.range.first))
            val start = length
            append(match.groupValues[1])
            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, length)
            addStringAnnotation(URL_TAG, match.groupValues[2], start, length)
            last = match.range.last + 1
        }
        append(markdown.substring(last))
    }
}
