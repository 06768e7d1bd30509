package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/** Text helpers shared by the SDK's screens and network setup. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** The url with one '/' at its end, as Retrofit wants a base url. */
    public static String addTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text up to its first whitespace, without leading whitespace; null stays null. */
    public static String getFirstWord(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        int end = 0;
        while (end < trimmed.length() && !Character.isWhitespace(trimmed.charAt(end))) {
            end++;
        }
        return trimmed.substring(0, end);
    }

    /** The non-blank entries, trimmed, joined by the separator. */
    public static String joinNonBlankStringArray(String[] parts, String separator) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (isBlank(part)) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(part.trim());
        }
        return joined.toString();
    }

    /** The CPF with its dots, dashes and other non-digits taken out. */
    public static String removeSpecialCharactersFromCPF(String cpf) {
        return cpf == null ? null : cpf.replaceAll("[^0-9]", "");
    }

    /** The phone number with only a leading '+' and digits kept. */
    public static String sanitizePhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        String trimmed = phone.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        return trimmed.startsWith("+") ? "+" + digits : digits;
    }

    /** The text with each occurrence of the highlight drawn in the given colour resource. */
    public static Spannable getSpannableStringWithHighlightedSection(String text, String highlight, Context context,
            int colorRes) {
        SpannableString spannable = new SpannableString(text);
        if (isEmpty(highlight)) {
            return spannable;
        }
        int color = ContextCompat.getColor(context, colorRes);
        int start = text.indexOf(highlight);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(highlight, start + highlight.length());
        }
        return spannable;
    }
}
