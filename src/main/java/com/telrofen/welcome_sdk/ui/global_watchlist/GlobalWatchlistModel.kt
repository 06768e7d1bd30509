/*
 * Holds one watchlist entry: first name, surname, and an optional birth year and country code,
 * with equality and hashing over all four fields. toString joins the fields with five text pieces,
 * each produced by decrypt. decrypt decodes a char array through StringCipher, then rewrites each
 * char from index 4 on by calling methods found through CommonConfigBuilder.loadClass. Those
 * methods are kept in CommonConfigBuilder.methodCache, so each lookup runs once per cache key.
 * decodeString builds the name used for one of those lookups from encodedData.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringCipher

import java.lang.reflect.Method

data class GlobalWatchlistModel(
    val firstName: String,
    val surName: String,
    val birthYear: Int? = null,
    val countryCode: String? = null
) {
    companion object {

        @JvmStatic private val encodedData: ByteArray = byteArrayOf()
        @JvmStatic private val initValue: Int = 185
        private var decryptKey = 6915170434377274217L
    }

    // Decodes an encrypted string through reflectively resolved helpers; the result is stored in result[0].
    private fun decrypt(str: String?, value: Int, result: Array<Any?>) {
        val chars: CharArray? = str?.toCharArray()
        val cipher = StringCipher()
        // The key passed is decryptKey XORed with a fixed constant, and the loop below then
        // rewrites the decoded array in place.
        val decoded: CharArray = StringCipher.decode(decryptKey xor 0x8e22084c0e7873e5UL.toLong(), chars, value)
        // The first four decoded chars act as a seed: each char from index 4 on is XORed with
        // decoded[position % 4], and the final string leaves the seed out.
        cipher.position = 4
        while (cipher.position < decoded.size) {
            cipher.offset = cipher.position - 4
            val index = cipher.position
            val mixed = (decoded[cipher.position].code xor decoded[cipher.position % 4].code).toLong()
            val offset = cipher.offset.toLong()
            val key = decryptKey
            try {
                // The Method is found by reflection once and stored under this key, and later
                // calls and other instances reuse the cached Method.
                var charMethod = CommonConfigBuilder.methodCache.get(-1815179041)
                if (charMethod == null) {
                    charMethod = (CommonConfigBuilder.loadClass(
                        78 - ImageFormat.getBitsPerPixel(0),
                        (48234 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                        TextUtils.indexOf("", "") + 445
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1815179041, charMethod)
                }
                // index was read before the advance call below, and the loop ends only if that
                // call moves cipher.position forward.
                decoded[index] = (charMethod as Method).invoke(null, mixed, offset, key) as Char

                var advanceMethod = CommonConfigBuilder.methodCache.get(-510646515)
                if (advanceMethod == null) {
                    val cipherClass = CommonConfigBuilder.loadClass(
                        135 - AndroidCharacter.getMirror('0').code,
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 955
                    ) as Class<*>
                    val zero: Byte = 0
                    advanceMethod = cipherClass.getMethod(
                        decodeString(zero.toShort(), zero.toInt(), zero.toInt()),
                        Any::class.java,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-510646515, advanceMethod)
                }
                (advanceMethod as Method).invoke(null, cipher, cipher)
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown to surface the helper's own error.
                throw e.cause ?: e
            }
        }
        // Skips the four seed chars, so a 9-char decoded array gives a 5-char string.
        result[0] = String(decoded, 4, decoded.size - 4)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalWatchlistModel) return false
        if (firstName != other.firstName) return false
        if (surName != other.surName) return false
        if (birthYear != other.birthYear) return false
        if (countryCode != other.countryCode) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal entries get the same hash, and a null
        // birthYear or countryCode counts as 0.
        return ((firstName.hashCode() * 31 + surName.hashCode()) * 31 + (birthYear?.hashCode() ?: 0)) * 31 + (countryCode?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilder(132)
        val first = arrayOfNulls<Any>(1)
        // Each piece is decoded into a fresh one-element array and interned, and a null birthYear
        // or countryCode is appended as the text null.
        decrypt("", View.resolveSizeAndState(0, 0, 0), first)
        builder.append((first[0] as java.lang.String).intern()).append(firstName)
        val second = arrayOfNulls<Any>(1)
        decrypt("", ViewConfiguration.getScrollDefaultDelay() shr 16, second)
        builder.append((second[0] as java.lang.String).intern()).append(surName)
        val third = arrayOfNulls<Any>(1)
        decrypt("", KeyEvent.getDeadChar(0, 0), third)
        builder.append((third[0] as java.lang.String).intern()).append(birthYear)
        val fourth = arrayOfNulls<Any>(1)
        decrypt("", ViewConfiguration.getEdgeSlop() shr 16, fourth)
        builder.append((fourth[0] as java.lang.String).intern()).append(countryCode)
        val fifth = arrayOfNulls<Any>(1)
        decrypt("", Drawable.resolveOpacity(0, 0), fifth)
        return builder.append((fifth[0] as java.lang.String).intern()).toString()
    }

    // Builds a method name from encodedData; each byte becomes one char with a zero high byte.
    private fun decodeString(s: Short, i: Int, i1: Int): String {
        val source = encodedData
        var value = i * 2 + 116
        val doubled = s * 2
        var sourceIndex = 4 - i1 * 3
        // The output length is 1 - 2s; with s = 0, as decrypt passes, there is one slot, so the
        // first pass returns before encodedData is read.
        val bytes = ByteArray(1 - doubled)
        val last = 0 - doubled
        var outIndex = -1
        while (true) {
            outIndex++
            bytes[outIndex] = value.toByte()
            if (outIndex == last) {
                return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
            }
            // Each later char is the previous value minus the next byte of encodedData, read from
            // index 4 - 3 * i1 onward.
            value += -source[sourceIndex]
            sourceIndex++
        }
    }
}
