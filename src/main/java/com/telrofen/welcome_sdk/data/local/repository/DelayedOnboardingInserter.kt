/*
 * Wraps a DelayedOnboardingDao as a one-argument function: calling it with an entity forwards to
 * the dao's insert and returns that Single<Long>. The FunctionReferenceImpl base gets the dao as
 * bound receiver, plus name and signature strings produced at construction by decryptName.
 * decryptString assembles those strings by mapping a char table through static methods found by
 * reflection and cached in CommonConfigBuilder.methodCache, then slicing, masking, rotating,
 * reversing and shifting it.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.Single
import java.lang.reflect.Method
import java.nio.charset.Charset
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and owner DelayedOnboardingDao describe the reference; decryptName runs twice, once for
 * the name and once for the signature, and each result is interned.
 */
internal class DelayedOnboardingInserter(dao: Any?) :
    (DelayedOnboardingEntity) -> Any?, FunctionReferenceImpl(
            1 , dao, DelayedOnboardingDao::class.java,
            decryptName().intern(), decryptName().intern(), 0
    ) {

    companion object {

        /**
         * decodeLiteral reads this table, and its size seeds one helper's method name; when it is
         * null, decodeLiteral uses a different start value.
         */
        private var encodedBytes: ByteArray? = null
        private var padding: Int = 0
        private var charTable: CharArray = charArrayOf()

        init {
            initEncodedBytes()
        }

        private fun decryptName(): String {
            val out = arrayOfNulls<Any>(1)
            decryptString("", intArrayOf(), false, out)
            return out[0] as String
        }

        private fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            padding = 198
        }

        // Builds a method name from the encoded byte table.
        private fun decodeLiteral(lengthSeed: Short, valueSeed: Byte, indexSeed: Short): String {
            // Length is 1 - 3 * lengthSeed; with lengthSeed 0 it is 1, so the loop stores the
            // start value once and returns before reading data.
            val length = 1 - lengthSeed * 3
            var index = 3 - indexSeed * 4
            val data = encodedBytes
            var value = 111 - valueSeed
            val buf = ByteArray(length)
            var dst = 0
            if (data == null) {
                // Without a table, the start value comes from length and index instead of
                // valueSeed.
                value = length - index
            }
            while (true) {
                index++
                val next = dst + 1
                buf[dst] = value.toByte()
                if (next == length) {
                    return String(buf, Charsets.ISO_8859_1)
                }
                // Each further byte is the previous value minus the next table entry, walking
                // upward from index.
                value -= data!![index]
                dst = next
            }
        }

        // Decodes a string through reflectively loaded char transforms.
        private fun decryptString(
            encrypted: String?,
            params: IntArray,
            reverse: Boolean,
            out: Array<Any?>
        ) {
            val enc = encrypted?.toByteArray(Charset.forName(""))
            val idx = IndexHolder()

            // params holds offset, length, shift and rotation in that order, and all four entries
            // are read.
            val offset = params[0]
            val len = params[1]
            val shift = params[2]
            val rotation = params[3]

            try {
                // Builds a transformed copy of charTable by passing each char code through a
                // reflectively found static int-to-char method, looked up only on a cache miss.
                val table = charTable.let { ct ->
                    val copy = CharArray(ct.size)
                    var i = 0
                    while (i < ct.size) {
                        var method = CommonConfigBuilder.methodCache.get(-988135443)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val owner = CommonConfigBuilder.resolveClass(
                                android.os.Process.getGidForName("") + 80,
                                (11004 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 1579
                            ) as Class<*>
                            method = owner.getMethod(decodeLiteral(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-988135443, method)
                        }
                        // invoke gets null as its receiver, so the method must be static; its
                        // boxed result is cast to Char.
                        copy[i] = (method as Method).invoke(null, ct[i].code) as Char
                        i++
                    }
                    copy
                }

                var buf = CharArray(len).also {
                    // Takes len chars starting at offset, so offset + len must not run past the
                    // table's end.
                    System.arraycopy(table, offset, it, 0, len)
                }

                // Masking runs only when an input string is given; otherwise the slice goes on
                // unchanged.
                if (enc != null) {
                    val masked = CharArray(len)
                    idx.index = 0
                    var prev = '\u0000'
                    // The while loop has no increment of its own; it advances only through the
                    // step helper called at the end of each pass.
                    while (idx.index < len) {
                        val pos = idx.index
                        // An input byte of 1 picks one two-argument helper and any other value
                        // picks a second; both get the slice char and the previous output char.
                        if (enc[idx.index].toInt() == 1) {
                            var method = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (method == null) {
                                method = (CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", "") + 74,
                                    (30964 - android.os.Process.getGidForName("")).toChar(),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 371
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-1513621233, method)
                            }
                            masked[pos] = (method as Method).invoke(null, buf[pos].code, prev.code) as Char
                        } else {
                            var method = CommonConfigBuilder.methodCache.get(-152933715)
                            if (method == null) {
                                val owner = CommonConfigBuilder.resolveClass(
                                    ExpandableListView.getPackedPositionGroup(0L) + 39,
                                    (17520 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                    1993 - Color.alpha(0)
                                ) as Class<*>
                                // The seeds for this helper's name come from the table size, with
                                // the index seed set to that size minus 4.
                                val tableSize = encodedBytes!!.size.toByte()
                                method = owner.getMethod(
                                    decodeLiteral(0, tableSize, (tableSize - 4).toByte().toShort()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, method)
                            }
                            masked[pos] = (method as Method).invoke(null, buf[pos].code, prev.code) as Char
                        }
                        // Feeding each output into the next step makes every position depend on
                        // the ones before it.
                        prev = masked[idx.index]
                        // The loaded helper steps the shared index forward.
                        var stepMethod = CommonConfigBuilder.methodCache.get(656832001)
                        if (stepMethod == null) {
                            val owner = CommonConfigBuilder.resolveClass(
                                42 - TextUtils.lastIndexOf("", '0'),
                                (TextUtils.indexOf("", "") + 48504).toChar(),
                                2072 - TextUtils.indexOf("", "", 0)
                            ) as Class<*>
                            stepMethod = owner.getMethod(decodeLiteral(0, 1, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(656832001, stepMethod)
                        }
                        (stepMethod as Method).invoke(null, idx, idx)
                    }
                    buf = masked
                }

                if (rotation > 0) {
                    val tmp = CharArray(len).also {
                        System.arraycopy(buf, 0, it, 0, len)
                    }
                    // Rotates left by rotation: with len 5 and rotation 2, split is 3 and abcde
                    // becomes cdeab; rotation must not exceed len.
                    val split = len - rotation
                    System.arraycopy(tmp, 0, buf, split, rotation)
                    System.arraycopy(tmp, rotation, buf, 0, split)
                }

                if (reverse) {
                    // Inside also, buf still refers to the old array, because the new one is
                    // assigned only after also returns.
                    buf = CharArray(len).also {
                        idx.index = 0
                        while (idx.index < len) {
                            it[idx.index] = buf[len - idx.index - 1]
                            idx.index++
                        }
                    }
                }

                if (shift > 0) {
                    idx.index = 0
                    while (idx.index < len) {
                        // Subtracts shift from each code, so with shift 3 the char d (100) becomes
                        // a (97).
                        buf[idx.index] = (buf[idx.index].code - params[2]).toChar()
                        idx.index++
                    }
                }

                out[0] = String(buf)
            } catch (e: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException, so the cause is
                // rethrown when present to surface the helper's own exception.
                throw e.cause ?: e
            }
        }
    }

    private fun insertEntity(entity: DelayedOnboardingEntity): Single<Long> {
        // receiver is the dao bound in the constructor; the cast fails if any other object was
        // passed.
        return (receiver as DelayedOnboardingDao).insert(entity)
    }

    override fun invoke(entity: DelayedOnboardingEntity): Single<Long> {
        return insertEntity(entity)
    }
}
