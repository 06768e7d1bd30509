/*
 * Holds a template identifier and its template text, with accessors and a toString built around
 * two decoded text fragments. decryptString turns a char array into a string: CharCipher.prepare
 * sets it up, and a reflectively resolved method, looked up once and cached in
 * CommonConfigBuilder.methodCache, rewrites each character. A second cached method then advances a
 * CharCipher. decodeMethodName builds such method names from decodeTable, which the static
 * initializer fills before any method runs. The branch counters are static and shared across all
 * instances.
 */
package com.telrofen.welcome_sdk.data;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CharCipher;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.lang.reflect.Method;

public class TemplateModel {
    /**
     * These are byte deltas that decodeMethodName subtracts one by one, starting from a computed
     * index.
     */
    private static byte[] decodeTable;
    private static int decodeTableTag;
    /**
     * XORed with a constant to seed CharCipher.prepare, and also passed unmodified as the third
     * argument to each per-character call.
     */
    private static long cipherKey = 2325078334696090405L;
    // Counters driving the opaque branch checks below.
    private static int decryptMix = 0;
    private static int decryptSeed = 1;
    private static int branchMix = 0;
    private static int branchSeed = 1;
    /**
     * There is no null check on either field; toString appends a null field as the text "null".
     */
    String template;
    String templateId;

    static {
        initDecodeTable();
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public TemplateModel() {
    }

    /**
     * The identifier comes first and the template text second, the reverse of the field
     * declaration order.
     */
    public TemplateModel(String str, String str2) {
        this.templateId = str;
        this.template = str2;
    }

    public String getTemplateId() {
        int i = branchSeed + 111;
        branchMix = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.templateId;
    }

    public void setTemplateId(String str) {
        int i = branchMix + 51;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.templateId = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.templateId = str;
    }

    public String getTemplate() {
        int i = branchSeed + 77;
        branchMix = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.template;
    }

    public void setTemplate(String str) {
        int i = branchMix + 55;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            this.template = str;
            int i2 = 58 / 0;
        } else {
            this.template = str;
        }
        int i3 = branchSeed + 45;
        branchMix = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public String toString() {
        // Output order is: decoded fragment, templateId, a quote, second decoded fragment,
        // template. Each fragment's int argument comes from a framework call and is passed through
        // to CharCipher.prepare.
        StringBuilder sb = new StringBuilder();
        Object[] objArr = new Object[1];
        decryptString("", TextUtils.getOffsetBefore("", 0), objArr);
        // intern() makes repeated toString calls share one canonical instance of each decoded
        // fragment.
        StringBuilder append = sb.append(((String) objArr[0]).intern()).append(this.templateId).append('\'');
        Object[] objArr2 = new Object[1];
        decryptString("", KeyEvent.getDeadChar(0, 0), objArr2);
        String sb2 = append.append(((String) objArr2[0]).intern()).append(this.template).append("").toString();
        int i = branchSeed + 13;
        branchMix = i % 128;
        if (i % 2 != 0) {
            int i2 = 41 / 0;
        }
        return sb2;
    }

    // Decodes an obfuscated string and stores the result in objArr[0].
    private static void decryptString(String str, int i, Object[] objArr) {
        // Any failure, including one thrown by a reflected method, leaves through sneakyThrow
        // unchecked.
        try {
            Object source = str;
            int i1 = decryptSeed + 61;
            decryptMix = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 87 / 0;
                if (str != null) {
                    source = str.toCharArray();
                }
            } else if (str != null) {
                source = str.toCharArray();
            }
            char[] charArray = (char[]) source;
            CharCipher cipher = new CharCipher();
            char[] chars = CharCipher.prepare(cipherKey ^ 0x8e22084c0e7873e5L, charArray, i);
            // The first four characters act as a header. Each later character is XORed with header
            // char index % 4, so index 6 mixes with chars[2] and index 8 with chars[0]. offset is
            // the position within the output.
            cipher.index = 4;
            while (cipher.index < chars.length) {
                cipher.offset = cipher.index - 4;
                int position = cipher.index;
                long mixed = chars[cipher.index] ^ chars[cipher.index % 4];
                long offset = cipher.offset;
                long key = cipherKey;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offset;
                    args[0] = mixed;
                    // The target class is resolved through CommonConfigBuilder.resolveClass with
                    // three arguments computed from framework calls. The three-long method is then
                    // stored under a fixed id, so later characters skip the lookup.
                    Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                    if (method == null) {
                        method = ((Class) CommonConfigBuilder.resolveClass(79 - View.resolveSize(0, 0),
                                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 48234),
                                445 - View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("", long.class, long.class, long.class);
                        CommonConfigBuilder.methodCache.put(-1815179041, method);
                    }
                    char charValue = (Character) ((Method) method).invoke(null, args);
                    // The write uses position, captured before the step call, because the loop
                    // body never changes cipher.index itself. Loop progress therefore relies on
                    // the step method advancing it.
                    chars[position] = charValue;
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = cipher;
                    stepArgs[0] = cipher;
                    // The step method takes two Object parameters, and the same CharCipher is
                    // passed in both slots.
                    Object stepMethod = CommonConfigBuilder.methodCache.get(-510646515);
                    if (stepMethod == null) {
                        int classId = 87 - ExpandableListView.getPackedPositionType(0L);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                955 - (ViewConfiguration.getEdgeSlop() >> 16));
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        stepMethod = type.getMethod(decodeMethodName(b, b1, (byte) b1), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-510646515, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable th) {
                    // Method.invoke wraps exceptions in InvocationTargetException; unwrapping the
                    // cause surfaces the original exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i3 = decryptSeed + 51;
                decryptMix = i3 % 128;
                int i4 = i3 % 2;
            }
            // The four header characters are dropped, so the result has chars.length - 4
            // characters.
            objArr[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Output has b*4+1 bytes: the first is 116 - s*4, and each later byte is the previous one
     * minus the next table entry, read from index 4 - s2*2. With b = 0 it returns a single byte
     * without reading the table. new String(bytes, 0) maps each byte to a char with a zero high
     * byte.
     */
    private static String decodeMethodName(short s, short s2, byte b) {
        byte[] bArr = decodeTable;
        int i = 4 - s2 * 2;
        int i2 = b * 4;
        int i3 = 116 - s * 4;
        byte[] bArr2 = new byte[i2 + 1];
        int i4 = 0;
        if (bArr == null) {
            i3 = -i3 + i++;
        }
        while (true) {
            bArr2[i4] = (byte) i3;
            if (i4 == i2) {
                return new String(bArr2, 0);
            }
            i4++;
            byte next = bArr[i];
            i++;
            i3 = -next + i3;
        }
    }

    /**
     * This runs from the static initializer, so decodeTable is set before decodeMethodName can
     * run.
     */
    static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeTableTag = 30;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
