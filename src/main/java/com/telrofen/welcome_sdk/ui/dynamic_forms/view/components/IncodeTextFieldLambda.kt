/*
 * Draws the container of an outlined text field: each call of invoke renders
 * OutlinedTextFieldDefaults.ContainerBox with the stored interaction source and shape, a 2dp
 * border in the theme primary colour whether focused or not, and updates two companion counters.
 * The companion holds static string routines. decodeString turns a start value and steps from
 * keyTable into a byte string. decryptString maps encryptedChars through methods it looks up by
 * reflection and caches in CommonConfigBuilder.methodCache, then slices, transforms, rotates,
 * reverses and shifts the chars. It writes the result into the caller's holder array.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view.components

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal class IncodeTextFieldLambda(
    private val interactionSource: MutableInteractionSource,
    private val shape: RoundedCornerShape
) : @Composable () -> Unit {

    companion object {
        /**
         * Step table for decodeString, and its size feeds the arguments for one reflective lookup
         * in decryptString; initKeys sets it to an empty array, so only single-byte decodes avoid
         * indexing it.
         */
        private var keyTable: ByteArray? = null

        private var seedValue: Int = 0

        private var stateA: Int = 0

        private var stateB: Int = 1

        private var guardCounter: Int = 0

        private var guardIndex: Int = 1

        /**
         * Source characters for decryptString; each call maps them into a fresh array and leaves
         * this array as it is.
         */
        private var encryptedChars: CharArray? = CharArray(0)

        /**
         * Runs after the property initializers, so the four counters are reassigned the same
         * values their declarations already gave them.
         */
        init {
            initKeys ( )
            stateA = 0
            stateB = 1
            guardCounter = 0
            guardIndex = 1
        }

        private fun initKeys ( ) {
            keyTable = ByteArray (0)
            seedValue = 229
        }

        /**
         * Builds a string of 4 * segCount + 1 bytes: the first byte is 111 - offset, and each
         * later byte is the previous one minus the next keyTable entry. With segCount 0 the length
         * is 1, so the loop returns after one byte and never reads keyTable.
         */
        private fun decodeString (
            segCount : Byte,
            offset : Short,
            guard : Byte
        ) : String {
            val length = 4 * segCount + 1
            val keys = keyTable
            var start = 111 - offset
            var idx = guard + 4

            val target = ByteArray ( length )

            var pos = 0

            // A null table lowers the start by the whole length; the init block sets a non-null
            // table, so this branch does not run after init.
            if ( keys == null ) {
                start = -length + start
            }

            while ( true ) {

                target [ pos++ ] = start.toByte ( )
                idx++

                if ( pos == length ) {

                    // each byte becomes the char with the same low byte
                    return String ( target, Charsets.ISO_8859_1 )
                }

                // idx starts at guard + 4 and is incremented before each read, so the first entry
                // read is at guard + 5; for example guard -1 reads index 4 first.
                val tmp = keys!! [ idx ]

                start = -tmp + start
            }
        }

        /**
         * offsets holds, in order, the start index into the mapped chars, the result length, a
         * value subtracted from every char code, and a rotation count. The result goes into
         * resultHolder[0] instead of being returned.
         */
        private fun decryptString (
            sharedData : String?,
            offsets : IntArray,
            flag : Boolean,
            resultHolder : Array<Any?>
        ) {
            // A byte equal to 1 at position i picks the first transform for char i and any other
            // byte picks the second; with null data the transform pass is skipped entirely.
            val saved = sharedData?.toByteArray ( Charsets.ISO_8859_1 )
            val byteCursor = DecodeCursor ( )

            val offCipher = offsets [ 0 ]
            val length = offsets [ 1 ]
            val jumpGap = offsets [ 2 ]
            val offSwap = offsets [ 3 ]

            var base = encryptedChars

            base?.let {

                val temp = CharArray ( it.size )

                for ( i in it.indices ) {

                    val nextCharReplacement = it [ i ].code
                    temp [ i ] = try {
                        // Lookups by int key are cached in CommonConfigBuilder.methodCache, so the
                        // class resolution and getMethod run only on the first miss for each key.
                        val nextVal = CommonConfigBuilder.methodCache [ -988135443 ]
                            ?: run {
                                val scrollFriction = ViewConfiguration.getScrollFriction ( )
                                ( CommonConfigBuilder.resolveClass (
                                    80 - ( if ( scrollFriction > 0.0f ) 1 else if ( scrollFriction == 0.0f ) 0 else -1 ),
                                    ( 11005 - ExpandableListView.getPackedPositionType ( 0L ) ).toChar ( ),
                                    ( ( Process.getThreadPriority ( 0 ) + 20 ) shr 6 ) + 1579
                                ) as Class<*> ).getMethod (
                                    decodeString ( 0, 0.toShort ( ), ( 0 - 1 ).toByte ( ) ),
                                    *arrayOf ( Int :: class.javaPrimitiveType ) )
                            }
                                .also {
                                    CommonConfigBuilder.methodCache [ -988135443 ] = it
                                }

                        ( nextVal as Method )
                            .invoke ( null, *arrayOf ( nextCharReplacement ) ) as Char
                    } catch ( e : Throwable ) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception to the caller.
                        throw e.cause ?: e
                    }
                }
                base = temp
            }

            // Takes length chars starting at offCipher; the range must lie inside the mapped array
            // or arraycopy throws.
            var content = CharArray ( length )
            System.arraycopy ( base!!, offCipher, content, 0, length )

            if ( saved != null ) {
                val toChange = CharArray ( length )
                byteCursor.position = 0
                var nextShift: Char = 0.toChar ( )
                // Chained pass: each output char is computed from the current char and the
                // previous output char, with 0 used before the first, so changing one output
                // alters every later one.
                while ( byteCursor.position < length ) {

                    if ( saved [ byteCursor.position ] == 1.toByte ( ) ) {
                        toChange [ byteCursor.position ] = try {
                            val shiftMethod = CommonConfigBuilder.methodCache [ -1513621233 ]
                                ?: run {
                                    val classId = 74 - TextUtils.getOffsetAfter ( "", 0 )
                                    val classKey = ( ExpandableListView.getPackedPositionGroup ( 0L ) + 30965 ).toChar ( )
                                    val threadTime = SystemClock.currentThreadTimeMillis ( )
                                    ( CommonConfigBuilder.resolveClass (
                                        classId,
                                        classKey,
                                        372 - ( if ( threadTime < -1L ) -1 else if ( threadTime == -1L ) 0 else 1 )
                                    ) as Class<*> ).getMethod (
                                        "",
                                        *arrayOf (
                                            Int :: class.javaPrimitiveType,
                                            Int :: class.javaPrimitiveType
                                        )
                                    )
                                }
                                    .also {
                                        CommonConfigBuilder.methodCache [ -1513621233 ] = it
                                    }

                            ( shiftMethod as Method )
                                .invoke ( null,
                                    *arrayOf (
                                        content [ byteCursor.position ].code,
                                        nextShift.code ) ) as Char
                        } catch ( e : Throwable ) {
                            throw e.cause ?: e
                        }
                    } else {
                        toChange [ byteCursor.position ] = try {
                            val shiftMethod = CommonConfigBuilder.methodCache [ -152933715 ]
                                ?: run {
                                    val charClass = CommonConfigBuilder.resolveClass (
                                        39 - TextUtils.indexOf ( "", "", 0, 0 ),
                                        ( ( ViewConfiguration.getFadingEdgeLength ( ) shr 16 ) + 17520 ).toChar ( ),
                                        1993 - Gravity.getAbsoluteGravity ( 0, 0 )
                                    ) as Class<*>
                                    val keyLength = keyTable!!.size.toByte ( )
                                    charClass.getMethod (
                                        decodeString (
                                            0, keyLength.toShort ( ),
                                            ( keyLength - 5 ).toByte ( ) ),
                                        *arrayOf (
                                            Int :: class.javaPrimitiveType,
                                            Int :: class.javaPrimitiveType
                                        )
                                    )
                                }
                                    .also {
                                        CommonConfigBuilder.methodCache [ -152933715 ] = it
                                    }

                            ( shiftMethod as Method )
                                .invoke ( null, *arrayOf (
                                    content [ byteCursor.position ].code,
                                    nextShift.code
                                ) ) as Char
                        } catch ( e : Throwable ) {
                            throw e.cause ?: e
                        }
                    }

                    // Keeps this output as the second argument for the next position.
                    nextShift = toChange [ byteCursor.position ]

                    // the looked-up method advances the cursor
                    try {
                        val advanceMethod = CommonConfigBuilder.methodCache [ 656832001 ]
                            ?: ( CommonConfigBuilder.resolveClass (
                                43 - ( ViewConfiguration.getWindowTouchSlop ( ) shr 8 ),
                                ( ( ViewConfiguration.getTapTimeout ( ) shr 16 ) + 48504 ).toChar ( ),
                                View.combineMeasuredStates ( 0, 0 ) + 2072
                            ) as Class<*> ).getMethod (
                                decodeString ( 0, ( 0 + 1 ).toShort ( ), ( -( 0 + 1 ) ).toByte ( ) ),
                                *arrayOf ( Any :: class.java, Any :: class.java )
                            )
                                .also {
                                    CommonConfigBuilder.methodCache [ 656832001 ] = it
                                }

                        ( advanceMethod as Method ).invoke ( null, *arrayOf ( byteCursor, byteCursor ) )
                    } catch ( e : Throwable ) {
                        throw e.cause ?: e
                    }
                }
                content = toChange
            }

            // Rotates left by offSwap: with length 5 and offSwap 2, the chars a b c d e become c d
            // e a b, because the first two land at the end and the other three move to the front.
            if ( offSwap > 0 ) {
                val replicate = CharArray ( length )
                System.arraycopy ( content, 0, replicate, 0, length )
                val secondPartLength = length - offSwap
                System.arraycopy ( replicate, 0, content, secondPartLength, offSwap )
                System.arraycopy ( replicate, offSwap, content, 0, secondPartLength )
            }

            if ( flag ) {
                stateB = ( stateA + 109 ) % 128
                val buffer = CharArray ( length )
                // The starting index depends on the parity of stateA + 109; with stateA at its
                // initial 0 the sum is 109, which is odd, so reversal starts at index 0 and covers
                // every position.
                byteCursor.position = if ( ( stateA + 109 ) % 2 == 0 ) 1 else 0
                while ( byteCursor.position < length ) {
                    stateB = ( stateA + 93 ) % 128
                    buffer [ byteCursor.position ] = content [ length - byteCursor.position - 1 ]

                    byteCursor.position += 1
                }
                content = buffer
            }

            // Subtracts offsets[2] from each code: with a gap of 3 a char code of 100 becomes 97.
            // Codes below the gap wrap around when converted back to Char.
            if ( jumpGap > 0 ) {
                byteCursor.position = 0
                while ( byteCursor.position < length ) {
                    content [ byteCursor.position ] =
                        ( content [ byteCursor.position ].code - offsets [ 2 ] ).toChar ( )
                    byteCursor.position++
                }
            }

            val decrypted = String ( content )
            // Updates the shared counter last, so the reversal parity of the next call depends on
            // this call's stateB.
            stateA = ( stateB + 81 ) % 128
            resultHolder [ 0 ] = decrypted
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Starting from guardCounter 0 this gives 117; when tracing is active, the step below then
        // sets guardCounter to 166 % 128 = 38.
        guardIndex = ( guardCounter + 117 ) % 128

        // Both border colours and thicknesses are equal, so the box does not visibly change when
        // the field gains or loses focus; only the interaction source and shape passed to the
        // constructor vary between instances.
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = true,
            isError = false,
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = IncodeLegacyTheme.Color.primary,
                unfocusedBorderColor = IncodeLegacyTheme.Color.primary,
            ),
            shape = shape,
            focusedBorderThickness = 2.dp,
            unfocusedBorderThickness = 2.dp
        )

        // The counter is advanced only while a Compose trace is running, so its value differs
        // between traced and untraced runs.
        if ( isTraceInProgress ( ) ) {
            guardCounter = ( guardIndex + 49 ) % 128
        }
    }
}
