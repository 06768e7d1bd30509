/*
 * Carries the ID type that a scan classification failed for, as a throwable value. The type is
 * fixed at construction and read back unchanged by the getter.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

import com.telrofen.welcome_sdk.data.local.TypeOfID;

public class ScanClassificationError extends Throwable {
    
    private static int mirror;
    private static int counter = 1;
    /**
     * Set only by the constructor and never checked, so a null passed in comes back as null from
     * the getter.
     */
    private final TypeOfID mTypeOfId;
    
    public ScanClassificationError(TypeOfID typeOfId){
        
        this.mTypeOfId = typeOfId;
        
    }
    
    public final TypeOfID getTypeOfId() {
        int next = counter + 29;
        int current = mirror = next % 128;
        int parity = next % 2;
        TypeOfID typeOfId = mTypeOfId;
        int after = current + 35;
        counter = after % 128;
        int afterParity = after % 2;
        return typeOfId;
    }
    
}
