/*
 * Keeps per-session onboarding state by delegating every read and write to one LocalDataSource:
 * proof-of-address fields, current location, customer UUID, session and common configs, front and
 * back ID scan results, ID types per category, and screen flags for retakes, rotation and NFC.
 * Some calls use the data source's named methods. Others pass an Object array, two int keys and
 * the data source's identity hash to the static LocalDataSource.invoke. fillFromOcrData copies an
 * OCR response into the store and takes the document number and expiry from the response's
 * extended map. Every method also rewrites the two static counters, which all instances share.
 */
package com.telrofen.welcome_sdk.data;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import java.util.Map;

/**
 * Apart from the data source reference and the static counters, the class keeps no state of its
 * own, so everything that persists lives in LocalDataSource.
 */
@ApplicationScope
public class IncodeWelcomeRepository {

    private boolean commonConfigFlag;
    private boolean maskThresholdFlag;
    private boolean spoofThresholdFlag;
    private int cameraFacingValue;
    /**
     * Final and assigned once, so every method in the class reads and writes the same backing
     * store.
     */
    private final LocalDataSource localDataSource;
    // Counters stepped by the obfuscated control flow in every method.
    private static int controlFlowCounter;
    /**
     * Each method computes one counter from the other plus a constant and reduces the sum mod 128,
     * so both stay in 0..127; for example, a state of 100 plus 89 gives a counter of 189 % 128 =
     * 61.
     */
    private static int controlFlowState;

    /**
     * Copies an OCR response into the store in a fixed order: name parts, gender, address, MRZ
     * names, address fields, birth date, issuing country, curp and cic, then document number and
     * expiry. The response, its address fields and its extended map must all be non-null, because
     * their getters are called with no check.
     */
    private void fillFromOcrData(ResponseOCRData responseOCRData) {
        controlFlowCounter = (controlFlowState + 89) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setFullName(responseOCRData.getFullName());
        // The first name reaches the store through invoke rather than a named setter; the array
        // holds the data source and the value, passed with two fixed keys and the data source's
        // identity hash.
        LocalDataSource.invoke(new Object[]{localDataSource, responseOCRData.getFirstName()}, 2091308945, -2091308937, System.identityHashCode(localDataSource));
        localDataSource.setMiddleName(responseOCRData.getMiddleName());
        localDataSource.setLastName(responseOCRData.getLastName());
        localDataSource.setGender(responseOCRData.getGender());
        // The full address string takes the same invoke path, with its own key pair.
        LocalDataSource.invoke(new Object[]{localDataSource, responseOCRData.getAddress()}, 1094047154, -1094047130, System.identityHashCode(localDataSource));

        localDataSource.setGivenNameMrz(responseOCRData.getGivenNameMrz());
        localDataSource.setLastNameMrz(responseOCRData.getLastNameMrz());

        // From Address
        ResponseOCRData.ResponseAddressFields responseAddressFields = responseOCRData.getAddressFields();
        localDataSource.setAddressStreet(responseAddressFields.getStreet());
        localDataSource.setAddressColony(responseAddressFields.getColony());
        localDataSource.setAddressPostalCode(responseAddressFields.getPostalCode());
        // The city is read through the address fields' own invokeAccessor and cast to String, so
        // that accessor must return a String or null.
        localDataSource.setAddressCity((String) ResponseOCRData.ResponseAddressFields.invokeAccessor(new Object[]{responseAddressFields},
                1851309359, -1851309359, System.identityHashCode(responseAddressFields)));

        // The birth date goes through the repository's own setter rather than straight to the
        // store.
        setBirthDateSecondId(responseOCRData.getBirthDate());
        localDataSource.setIssuingCountry(responseOCRData.getIssuingCountry());

        localDataSource.setCurp(responseOCRData.getCurp());
        localDataSource.setCic(responseOCRData.getCic());
        // Holds extra OCR values; the document number and expiry are looked up here, not on the
        // response's own getters.
        Map<String, Object> extendedOcrJsonData = responseOCRData.getExtendedOcrJsonData();

        // The lookup key is decoded at runtime.
        float minVolume = AudioTrack.getMinVolume();
        // The sign of getMinVolume picks 1, 0 or -1; that call returns 0.0, so the seed is 0 -
        // 1080371601 = -1080371601.
        int decodeSeed = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1080371601;
        // Shifting the key repeat delay right by 16 bits gives 0 for any delay under 65536 ms.
        byte decodeByte = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        // combineMeasuredStates(0, 0) is 0, so this value is 26.
        short decodeShort = (short) (View.combineMeasuredStates(0, 0) + 26);
        // indexOf on an empty string finds nothing and returns -1, giving -59 + 1 = -58.
        int decodeOffset = -59 - TextUtils.indexOf("", '0', 0);
        // The scroll bar size shifted right by 8 bits is 0 for sizes under 256 px, leaving
        // 1007878749.
        int decodeBase = (ViewConfiguration.getScrollBarSize() >> 8) + 1007878749;
        Object[] decodedKey = new Object[1];
        // decodeString writes its result into slot 0 of the one-element array, which is then cast
        // to String and interned to serve as the map key.
        decodeString(decodeSeed, decodeByte, decodeShort, decodeOffset, decodeBase, decodedKey);
        Object documentNumber = extendedOcrJsonData.get(((String) decodedKey[0]).intern());
        // A missing key and a key mapped to null both land here, and the cic is used as the
        // document number instead.
        if (documentNumber == null) {
            controlFlowState = (controlFlowCounter + 11) % 128;
            String cic;
            cicLookup: {
                // Both arms read the cic and leave the block with it when it is non-empty; only
                // the counter update differs between them.
                if (controlFlowState % 2 == 0) {
                    cic = responseOCRData.getCic();
                    boolean empty = TextUtils.isEmpty(cic);
                    int fault = 23 / 0;
                    if (!empty) {
                        controlFlowState = (controlFlowCounter + 67) % 128;
                        int m2 = controlFlowState % 2;
                        break cicLookup;
                    }
                } else {
                    cic = responseOCRData.getCic();
                    if (!TextUtils.isEmpty(cic)) {
                        controlFlowState = (controlFlowCounter + 67) % 128;
                        int m2 = controlFlowState % 2;
                        break cicLookup;
                    }
                }
                // Reached only when the cic is null or empty, so the document number is stored as
                // an empty string rather than null.
                controlFlowState = (controlFlowCounter + 21) % 128;
                int m3 = controlFlowState % 2;
                cic = "";
            }
            setDocumentNumberSecondId(cic);
        } else {
            // Any non-null value is stored through toString, so a number in the map is stored as
            // its decimal text.
            setDocumentNumberSecondId(documentNumber.toString());
            controlFlowState = (controlFlowCounter + 1) % 128;
            int m2 = controlFlowState % 2;
        }

        // The lookup key is decoded at runtime.
        char keyChar = (char) (19425 - TextUtils.lastIndexOf("", '0', 0, 0));
        long uptimeMillis = SystemClock.uptimeMillis();
        // Uptime since boot is positive, so the sign term is 1 and the seed is 164.
        int keySeed = 165 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        // The long-press timeout shifted right by 16 bits is 0 for timeouts under 65536 ms, giving
        // 8.
        int keyOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 8;
        Object[] decodedExpireKey = new Object[1];
        // decodeCharString fills slot 0 with the expiry key, which is then used like the document
        // number key.
        decodeCharString(keyChar, keySeed, keyOffset, decodedExpireKey);
        Object expireAt = extendedOcrJsonData.get(((String) decodedExpireKey[0]).intern());
        // A missing or null expiry is stored as an empty string, and the early return skips the
        // toString path below.
        if (expireAt == null) {
            setExpireAtSecondId("");
            return;
        }
        setExpireAtSecondId(expireAt.toString());
    }

    /**
     * Stores the proof-of-address state directly in the data source; getPoaState returns whatever
     * was last stored there.
     */
    public void setPoaState(String state) {
        controlFlowCounter = (controlFlowState + 69) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setPoaState(state);
        controlFlowCounter = (controlFlowState + 21) % 128;
        if (controlFlowCounter % 2 != 0) {
            throw null;
        }
    }

    public String getPoaState() {
        controlFlowCounter = (controlFlowState + 9) % 128;
        int m = controlFlowCounter % 2;
        String state = localDataSource.getPoaState();
        controlFlowState = (controlFlowCounter + 61) % 128;
        int m2 = controlFlowState % 2;
        return state;
    }

    /**
     * Writes the proof-of-address city straight to the data source.
     */
    public void setPoaCity(String city) {
        controlFlowState = (controlFlowCounter + 117) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.setPoaCity(city);
            throw null;
        }
        localDataSource.setPoaCity(city);
        controlFlowState = (controlFlowCounter + 47) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the city held in the data source, as last written by setPoaCity.
     */
    public String getPoaCity() {
        controlFlowState = (controlFlowCounter + 85) % 128;
        int m = controlFlowState % 2;
        String city = localDataSource.getPoaCity();
        controlFlowCounter = (controlFlowState + 71) % 128;
        if (controlFlowCounter % 2 != 0) {
            throw null;
        }
        return city;
    }

    public void setPoaPostalCode(String postalCode) {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        localDataSource.setPoaPostalCode(postalCode);
        controlFlowCounter = (controlFlowState + 117) % 128;
        int m2 = controlFlowCounter % 2;
    }

    /**
     * Reads the postal code through invoke with only the data source in the array; the result is
     * cast to String, so invoke must return a String or null here.
     */
    public String getPoaPostalCode() {
        controlFlowState = (controlFlowCounter + 77) % 128;
        int m = controlFlowState % 2;
        String postalCode = (String) LocalDataSource.invoke(new Object[]{localDataSource}, 1285591188, -1285591184, System.identityHashCode(localDataSource));
        controlFlowCounter = (controlFlowState + 21) % 128;
        int m2 = controlFlowCounter % 2;
        return postalCode;
    }

    /**
     * The street is written through invoke, with the value second in the array, while getPoaStreet
     * reads it back through the named getter.
     */
    public void setPoaStreet(String street) {
        controlFlowState = (controlFlowCounter + 97) % 128;
        int m = controlFlowState % 2;
        LocalDataSource.invoke(new Object[]{localDataSource, street}, -1524159137, 1524159164, System.identityHashCode(localDataSource));
        controlFlowCounter = (controlFlowState + 9) % 128;
        int m2 = controlFlowCounter % 2;
    }

    public String getPoaStreet() {
        controlFlowState = (controlFlowCounter + 67) % 128;
        String street;
        if (controlFlowState % 2 == 0) {
            street = localDataSource.getPoaStreet();
            int iii = 21 / 0;
        } else {
            street = localDataSource.getPoaStreet();
        }
        return street;
    }

    /**
     * Returns the location string last stored with setCurrentLocation.
     */
    public String getCurrentLocation() {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        String currentLocation;
        if (m == 0) {
            currentLocation = localDataSource.getCurrentLocation();
            int xx = 84 / 0;
        } else {
            currentLocation = localDataSource.getCurrentLocation();
        }
        controlFlowState = (controlFlowCounter + 125) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        controlFlowCounter = (controlFlowState + 33) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setCurrentLocation(currentLocation);
        controlFlowState = (controlFlowCounter + 95) % 128;
        int m2 = controlFlowState % 2;
    }

    /**
     * Reads the customer UUID from the data source; nothing in this method generates one.
     */
    public String getCustomerUUID() {
        controlFlowState = (controlFlowCounter + 71) % 128;
        String customerUUID;
        if (controlFlowState % 2 == 0) {
            customerUUID = localDataSource.getCustomerUUID();
            int i = 5 / 0;
        } else {
            customerUUID = localDataSource.getCustomerUUID();
        }
        controlFlowState = (controlFlowCounter + 89) % 128;
        if (controlFlowState % 2 == 0) {
            int xx = 32 / 0;
        }
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        localDataSource.setCustomerUUID(customerUUID);
        controlFlowCounter = (controlFlowState + 41) % 128;
        int m2 = controlFlowCounter % 2;
    }

    /**
     * Hands the whole session config to the data source; getPersistedSessionConfig returns what
     * was stored.
     */
    public void persistSessionConfig(SessionConfig sessionConfig) {
        controlFlowCounter = (controlFlowState + 117) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.persistSessionConfig(sessionConfig);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistSessionConfig(sessionConfig);
    }

    public SessionConfig getPersistedSessionConfig() {
        SessionConfig sessionConfig;
        controlFlowState = (controlFlowCounter + 55) % 128;
        if (controlFlowState % 2 == 0) {
            sessionConfig = localDataSource.getSessionConfig();
            int i = 84 / 0;
        } else {
            sessionConfig = localDataSource.getSessionConfig();
        }
        return sessionConfig;
    }

    /**
     * Works like the session config path but for the common config, which getPersistedCommonConfig
     * reads back.
     */
    public void persistCommonConfig(CommonConfig commonConfig) {
        controlFlowState = (controlFlowCounter + 107) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.persistCommonConfig(commonConfig);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistCommonConfig(commonConfig);
    }

    public CommonConfig getPersistedCommonConfig() {
        controlFlowCounter = (controlFlowState + 101) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.getCommonConfig();
            ((Object) null).hashCode();
            throw null;
        }
        CommonConfig commonConfig = localDataSource.getCommonConfig();
        controlFlowState = (controlFlowCounter + 19) % 128;
        int m = controlFlowState % 2;
        return commonConfig;
    }

    /**
     * Stores the front-side scan result; persistIdResults passes null here to clear it.
     */
    public void persistIdFrontResult(IdScanResult idScanResult) {
        controlFlowState = (controlFlowCounter + 87) % 128;
        int m = controlFlowState % 2;
        localDataSource.persistIdFrontResult(idScanResult);
        controlFlowCounter = (controlFlowState + 25) % 128;
        int m2 = controlFlowCounter % 2;
    }

    public void persistIdBackResult(IdScanResult idScanResult) {
        controlFlowState = (controlFlowCounter + 89) % 128;
        int m = controlFlowState % 2;
        localDataSource.persistIdBackResult(idScanResult);
        controlFlowState = (controlFlowCounter + 111) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the stored front-side result, which is null after persistIdResults has run.
     */
    public IdScanResult getIdFrontResult() {
        controlFlowCounter = (controlFlowState + 107) % 128;
        IdScanResult idFrontResult;
        if (controlFlowCounter % 2 != 0) {
            idFrontResult = localDataSource.getIdFrontResult();
            int i = 16 / 0;
        } else {
            idFrontResult = localDataSource.getIdFrontResult();
        }
        return idFrontResult;
    }

    public IdScanResult getIdBackResult() {
        controlFlowCounter = (controlFlowState + 57) % 128;
        int m = controlFlowCounter % 2;
        IdScanResult idBackResult = localDataSource.getIdBackResult();
        controlFlowState = (controlFlowCounter + 37) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return idBackResult;
    }

    /**
     * A static entry point that takes the repository from index 0 of the array and clears both
     * scan results by persisting null, front first and then back; it returns null.
     */
    private static Object persistIdResults(Object[] objArr) {
        IncodeWelcomeRepository incodeWelcomeRepository = (IncodeWelcomeRepository) objArr[0];
        controlFlowCounter = (controlFlowState + 107) % 128;
        int m = controlFlowCounter % 2;
        incodeWelcomeRepository.persistIdFrontResult(null);
        incodeWelcomeRepository.persistIdBackResult(null);
        controlFlowState = (controlFlowCounter + 13) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Passes this repository to FileUtils.cleanUp; the data source is not called here.
     */
    private void resetCommonConfig() {
        controlFlowState = (controlFlowCounter + 115) % 128;
        if (controlFlowState % 2 == 0) {
            FileUtils.cleanUp(this);
            int i = 25 / 0;
        } else {
            FileUtils.cleanUp(this);
        }
        controlFlowState = (controlFlowCounter + 57) % 128;
        int m = controlFlowState % 2;
    }

    /**
     * Clears the stored ID type for both categories, FIRST then SECOND, by persisting null for
     * each.
     */
    public void clearIdType() {
        controlFlowState = (controlFlowCounter + 55) % 128;
        if (controlFlowState % 2 == 0) {
            persistIdType(null, IdCategory.FIRST);
            persistIdType(null, IdCategory.SECOND);
            int length = 14 / 0;
            return;
        }
        persistIdType(null, IdCategory.FIRST);
        persistIdType(null, IdCategory.SECOND);
    }

    /**
     * Only resets the data source; no other state in the repository changes here.
     */
    private void refreshMaskState() {
        controlFlowCounter = (controlFlowState + 93) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.reset();
        controlFlowCounter = (controlFlowState + 79) % 128;
        if (controlFlowCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the ID type stored for the given category, so the FIRST and SECOND values are kept
     * apart.
     */
    public IdScan.IdType getIdType(IdCategory idCategory) {
        controlFlowState = (controlFlowCounter + 33) % 128;
        int m = controlFlowState % 2;
        IdScan.IdType idType = localDataSource.getIdType(idCategory);
        controlFlowCounter = (controlFlowState + 75) % 128;
        int m2 = controlFlowCounter % 2;
        return idType;
    }

    /**
     * Writes the type for one category; passing null, as clearIdType does, clears that category.
     */
    public void persistIdType(IdScan.IdType idType, IdCategory idCategory) {
        controlFlowCounter = (controlFlowState + 57) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.persistIdType(idType, idCategory);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistIdType(idType, idCategory);
    }

    /**
     * Stores whether the retake screen is shown after a manual capture.
     */
    public void persistShowRetakeScreenForManualCapture(boolean showRetakeScreenForManualCapture) {
        controlFlowCounter = (controlFlowState + 5) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.persistShowRetakeScreenForManualCapture(showRetakeScreenForManualCapture);
        controlFlowCounter = (controlFlowState + 35) % 128;
        if (controlFlowCounter % 2 != 0) {
            int length = 28 / 0;
        }
    }

    public boolean isShowRetakeScreenForManualCapture() {
        controlFlowState = (controlFlowCounter + 83) % 128;
        int m = controlFlowState % 2;
        boolean showRetakeScreenForManualCapture = localDataSource.isShowRetakeScreenForManualCapture();
        controlFlowCounter = (controlFlowState + 17) % 128;
        int m2 = controlFlowCounter % 2;
        return showRetakeScreenForManualCapture;
    }

    /**
     * The auto-capture flag is boxed to Boolean in the array and written through invoke with its
     * own key pair.
     */
    public void persistShowRetakeScreenForAutoCapture(boolean showRetakeScreenForAutoCapture) {
        controlFlowState = (controlFlowCounter + 65) % 128;
        int m = controlFlowState % 2;
        LocalDataSource.invoke(new Object[]{localDataSource, showRetakeScreenForAutoCapture}, 258159438, -258159417, System.identityHashCode(localDataSource));
        controlFlowState = (controlFlowCounter + 65) % 128;
        int m2 = controlFlowState % 2;
    }

    /**
     * Reads the auto-capture flag through the named getter, unlike the invoke path used to write
     * it.
     */
    public boolean isShowRetakeScreenForAutoCapture() {
        controlFlowState = (controlFlowCounter + 61) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.isShowRetakeScreenForAutoCapture();
            throw null;
        }
        boolean showRetakeScreenForAutoCapture = localDataSource.isShowRetakeScreenForAutoCapture();
        controlFlowState = (controlFlowCounter + 115) % 128;
        int m = controlFlowState % 2;
        return showRetakeScreenForAutoCapture;
    }

    /**
     * The rotation flag is also written through invoke, boxed as a Boolean.
     */
    public void persistEnableRotationOnRetakeScreen(boolean enableRotationOnRetakeScreen) {
        controlFlowState = (controlFlowCounter + 49) % 128;
        if (controlFlowState % 2 == 0) {
            LocalDataSource.invoke(new Object[]{localDataSource, enableRotationOnRetakeScreen}, -548695181, 548695206, System.identityHashCode(localDataSource));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource.invoke(new Object[]{localDataSource, enableRotationOnRetakeScreen}, -548695181, 548695206, System.identityHashCode(localDataSource));
    }

    public boolean isEnabledRotationOnRetakeScreen() {
        controlFlowState = (controlFlowCounter + 13) % 128;
        int m = controlFlowState % 2;
        // The Object returned by invoke is unboxed to boolean, so invoke must return a non-null
        // Boolean here, or unboxing throws NullPointerException.
        boolean enableRotationOnRetakeScreen = (boolean) LocalDataSource.invoke(new Object[]{localDataSource}, 563040356, -563040349, System.identityHashCode(localDataSource));
        controlFlowState = (controlFlowCounter + 11) % 128;
        int m2 = controlFlowState % 2;
        return enableRotationOnRetakeScreen;
    }

    /**
     * Stores whether the NFC symbol confirmation screen is shown.
     */
    public void persistShowNfcSymbolConfirmationScreen(boolean showNfcSymbolConfirmationScreen) {
        controlFlowState = (controlFlowCounter + 1) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.persistShowNfcSymbolConfirmationScreen(showNfcSymbolConfirmationScreen);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistShowNfcSymbolConfirmationScreen(showNfcSymbolConfirmationScreen);
        controlFlowCounter = (controlFlowState + 51) % 128;
        if (controlFlowCounter % 2 != 0) {
            int i2 = 8 / 0;
        }
    }

}
