/*
 * Holds one integer on a throwable that code can raise or pass along. The value starts at -1 and
 * is read and written directly through the getter and setter.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

public class ScanTotalFailure extends Throwable {
    
    private static int mirror;
    private static int counter = 1;
    /**
     * Starts at -1, so a read before any call to the setter returns -1 rather than zero.
     */
    private int value = -1;
    
    public final int getValue() {
        int next = counter + 59;
        int current = next % 128;
        mirror = current;
        if (next % 2 != 0) {
            throw null;
        }
        int value = this.value;
        current += 15;
        counter = current % 128;
        int parity = current % 2;
        return value ;
    }
    
    public final void setValue(int value) {
        int base = mirror;
        int next = base + 73;
        counter = next % 128;
        int parity = next % 2;
        // Overwrites any earlier value with no range check, so every int, including -1, is
        // accepted.
        this.value = value;
        int after = base + 9;
        counter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
    
}
