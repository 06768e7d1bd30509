/*
 * Holds the lookup table that a switch on CropUtils.CropDimension uses, mapping each constant's
 * ordinal to a fixed case number: WIDTH to 1 and HEIGHT to 2. Any other slot stays 0.
 */
package com.telrofen.welcome_sdk.commons.utils;

class CropUtils$1 {
    static final int[] $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension;
    private static int guard = 1;
    private static int guardOther;

    static {
        // The array is sized from values(), so every ordinal indexes it. Each assignment is
        // guarded, so a constant absent at runtime leaves its slot 0 instead of failing class
        // initialization.
        $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension = new int[CropUtils.CropDimension.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension[CropUtils.CropDimension.WIDTH.ordinal()] = 1;
            guard = (guardOther + 21) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$commons$utils$CropUtils$CropDimension[CropUtils.CropDimension.HEIGHT.ordinal()] = 2;
            guardOther = (guard + 27) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
