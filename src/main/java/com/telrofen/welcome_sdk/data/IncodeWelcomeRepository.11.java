/*
 * Holds a session's personal and document fields by delegating every getter and setter to a
 * LocalDataSource, and fills them from an OCR response. Each accessor first moves one of two
 * static counters, flowCounter or flowState, by a fixed step modulo 128, then branches on the
 * parity of the sum. On one side of many such branches the method throws after doing its work, so
 * whether a call returns depends on the counter values left by earlier calls on any instance.
 * fillFromOcrData copies response fields through the same setters, then looks up two
 * run-time-built keys in the extended OCR map to choose the document number and expiry date.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import java.util.Map;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Counters that drive the opaque branch predicates.
    private static int flowCounter;
    /**
     * Both counters are static, so all instances and threads share them with no synchronization;
     * each starts at 0, and every call's branch depends on the whole call history.
     */
    private static int flowState;
    /**
     * Single store behind every field in this class; each accessor reads or writes through it,
     * either directly or through its static dispatch.
     */
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    /**
     * With flowCounter at 0, i is 99, which is odd, so the first branch is skipped; the second sum
     * is 71, also odd, and the value is returned. Only flowState is written here, so repeated
     * calls see the same flowCounter.
     */
    public String getLastNameMrz() {
        int i = flowCounter + 99;
        flowState = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            // On an even sum the value is fetched and then dropped, since dereferencing null
            // throws NullPointerException before any return.
            String str = (String) LocalDataSource.dispatch(new Object[]{source}, 552013143, -552013120,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        // The read goes through LocalDataSource.dispatch, passing the source in an argument array
        // with two constants and its identity hash; the result is cast to String, so any other
        // return type raises ClassCastException.
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 552013143, -552013120,
                System.identityHashCode(source));
        int i2 = flowCounter + 71;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getBirthDate() {
        int i = flowCounter + 1;
        flowState = i % 128;
        int i2 = i % 2;
        String birthDate = localDataSource.getBirthDate();
        int i3 = flowState + 117;
        flowCounter = i3 % 128;
        // An odd sum ends the call in ArithmeticException from the division by zero; e.g.
        // flowState 1 gives 118, which is even, and the date is returned.
        if (i3 % 2 != 0) {
            int i4 = 67 / 0;
        }
        return birthDate;
    }

    public void setBirthDate(String str) {
        int i = flowCounter + 39;
        flowState = i % 128;
        if (i % 2 == 0) {
            // On an even sum the value is stored before the NullPointerException, so the store
            // changes even though the caller sees a failure.
            localDataSource.setBirthDate(str);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setBirthDate(str);
    }

    public String getBirthDateSecondId() {
        // Unlike the getters above, this one advances flowCounter from flowState, so the next
        // flowCounter-based method sees a new value.
        int i = flowState + 71;
        flowCounter = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 2040317272, -2040317252,
                System.identityHashCode(source));
        int i3 = flowCounter + 41;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setBirthDateSecondId(String str) {
        int i = flowCounter + 15;
        flowState = i % 128;
        int i2 = i % 2;
        // The write comes before the parity test, so an ArithmeticException below leaves the new
        // value stored.
        localDataSource.setBirthDateSecondId(str);
        int i3 = flowState + 27;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 84 / 0;
        }
    }

    public String getIssuingCountry() {
        int i = flowCounter + 17;
        flowState = i % 128;
        int i2 = i % 2;
        // No parity test follows, so this getter returns whatever the store holds while still
        // advancing flowState.
        String str = localDataSource.getIssuingCountry();
        int i3 = flowCounter + 39;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setIssuingCountry(String str) {
        int i = flowState + 69;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.setIssuingCountry(str);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setIssuingCountry(str);
        int i2 = flowState + 33;
        flowCounter = i2 % 128;
        // A bare throw null raises NullPointerException after the value is already stored.
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public String getCurp() {
        int i = flowCounter + 15;
        flowState = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getCurp();
        int i3 = flowCounter + 39;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            // An even sum throws ArithmeticException, and the read value is lost.
            int i4 = 65 / 0;
        }
        return str;
    }

    public void setCurp(String str) {
        int i = flowCounter + 49;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setCurp(str);
        int i3 = flowCounter + 47;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public String getAddress() {
        int i = flowCounter + 113;
        flowState = i % 128;
        if (i % 2 == 0) {
            // The value read on this path is ignored, and the call ends in NullPointerException.
            localDataSource.getAddress();
            throw null;
        }
        String str = localDataSource.getAddress();
        int i2 = flowState + 93;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 44 / 0;
        }
        return str;
    }

    public void setAddress(String str) {
        int i = flowState + 53;
        flowCounter = i % 128;
        int i2 = i % 2;
        // No branch here, so the value is always written; both counter updates only affect later
        // calls.
        localDataSource.setAddress(str);
        int i3 = flowState + 111;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getState() {
        int i = flowState + 53;
        flowCounter = i % 128;
        int i2 = i % 2;
        String state = localDataSource.getState();
        int i3 = flowCounter + 121;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return state;
    }

    public void setState(String str) {
        int i = flowState + 29;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = localDataSource;
            // Writes through dispatch with the source and the new value in the argument array; on
            // an odd sum the NullPointerException follows the write.
            LocalDataSource.dispatch(new Object[]{source, str}, 956392194, -956392191, System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, str}, 956392194, -956392191, System.identityHashCode(source));
        int i2 = flowState + 13;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getCity() {
        int i = flowState + 31;
        flowCounter = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        // Read through dispatch with its own pair of constants; no test follows, so the cast value
        // is returned.
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, -939314329, 939314343,
                System.identityHashCode(source));
        int i3 = flowCounter + 67;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setCity(String str) {
        int i = flowState + 47;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.setCity(str);
            // The city is stored before this throw, as in the other setters.
            throw null;
        }
        localDataSource.setCity(str);
        int i2 = flowCounter + 93;
        flowState = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getPostalCode() {
        int i = flowState + 123;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            // On an odd sum the postal code is read and discarded before the NullPointerException.
            localDataSource.getPostalCode();
            ((Object) null).hashCode();
            throw null;
        }
        String str = localDataSource.getPostalCode();
        int i2 = flowCounter + 31;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public void setPostalCode(String str) {
        int i = flowCounter + 5;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setPostalCode(str);
        int i3 = flowCounter + 37;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getStreet() {
        int i = flowCounter + 3;
        flowState = i % 128;
        int i2 = i % 2;
        String street = localDataSource.getStreet();
        int i3 = flowState + 89;
        flowCounter = i3 % 128;
        // An odd sum throws NullPointerException after the street has been read.
        if (i3 % 2 != 0) {
            throw null;
        }
        return street;
    }

    public void setStreet(String str) {
        int i = flowState + 63;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            // Both branches store the street; only the odd branch then divides by zero.
            localDataSource.setStreet(str);
            int i2 = 81 / 0;
        } else {
            localDataSource.setStreet(str);
        }
    }

    public String getHouseNumber() {
        int i = flowState + 75;
        flowCounter = i % 128;
        String str;
        if (i % 2 != 0) {
            // Both branches read the same value; the odd branch throws before reaching the shared
            // counter update.
            str = localDataSource.getHouseNumber();
            int i2 = 66 / 0;
        } else {
            str = localDataSource.getHouseNumber();
        }
        int i2 = flowCounter + 57;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public void setHouseNumber(String str) {
        int i = flowState + 51;
        flowCounter = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        // Writes through dispatch with the source and value; no test follows, so the write always
        // completes.
        LocalDataSource.dispatch(new Object[]{source, str}, 1675354527, -1675354509, System.identityHashCode(source));
        int i3 = flowState + 105;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getGender() {
        int i = flowCounter + 91;
        flowState = i % 128;
        String str;
        // Two separate tests guard this getter: an even first sum or an even second sum each ends
        // the call in ArithmeticException.
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            str = (String) LocalDataSource.dispatch(new Object[]{source}, -1296822568, 1296822598,
                    System.identityHashCode(source));
            int i2 = 37 / 0;
        } else {
            LocalDataSource source = localDataSource;
            str = (String) LocalDataSource.dispatch(new Object[]{source}, -1296822568, 1296822598,
                    System.identityHashCode(source));
        }
        int i2 = flowCounter + 59;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 32 / 0;
        }
        return str;
    }

    public void setGender(String str) {
        int i = flowCounter + 41;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.setGender(str);
            ((Object) null).hashCode();
            throw null;
        }
        // Reached only on an odd sum; the even path writes the same value and then throws.
        localDataSource.setGender(str);
    }

    public String getDocumentNumber() {
        int i = flowCounter + 57;
        flowState = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getDocumentNumber();
        int i3 = flowCounter + 117;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setDocumentNumber(String str) {
        int i = flowCounter + 71;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setDocumentNumber(str);
        int i3 = flowState + 123;
        flowCounter = i3 % 128;
        // The document number is already stored if this division throws.
        if (i3 % 2 != 0) {
            int i4 = 47 / 0;
        }
    }

    public String getDocumentNumberSecondId() {
        int i = flowCounter + 59;
        flowState = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        // Read through dispatch, then an odd flowState-based sum throws before the return.
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 1970093660, -1970093660,
                System.identityHashCode(source));
        int i3 = flowState + 67;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 18 / 0;
        }
        return str;
    }

    public void setDocumentNumberSecondId(String str) {
        int i = flowState + 13;
        flowCounter = i % 128;
        int i2 = i % 2;
        localDataSource.setDocumentNumberSecondId(str);
        int i3 = flowCounter + 63;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getExpireAt() {
        int i = flowState + 109;
        flowCounter = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getExpireAt();
        int i3 = flowState + 125;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setExpireAt(String str) {
        int i = flowState + 77;
        flowCounter = i % 128;
        int i2 = i % 2;
        localDataSource.setExpireAt(str);
        int i3 = flowState + 45;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 79 / 0;
        }
    }

    public String getExpireAtSecondId() {
        int i = flowState + 9;
        flowCounter = i % 128;
        String expireAtSecondId;
        if (i % 2 != 0) {
            // Only one test here; on the even path the value is returned directly.
            expireAtSecondId = localDataSource.getExpireAtSecondId();
            int i2 = 74 / 0;
        } else {
            expireAtSecondId = localDataSource.getExpireAtSecondId();
        }
        return expireAtSecondId;
    }

    public void setExpireAtSecondId(String str) {
        int i = flowState + 19;
        flowCounter = i % 128;
        int i2 = i % 2;
        localDataSource.setExpireAtSecondId(str);
        int i3 = flowCounter + 43;
        flowState = i3 % 128;
        // An even sum throws after the second-ID expiry is stored.
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Copies each OCR field through the public setters, so every copy runs the same counter
     * updates and parity tests, and any of them can end the fill early with the remaining fields
     * unset.
     */
    private void fillFromOcrData(ResponseOCRData responseOCRData) {
        setFullName(responseOCRData.getFullName());
        setFirstName(responseOCRData.getFirstName());
        setMiddleName(responseOCRData.getMiddleName());
        setLastName(responseOCRData.getLastName());
        setGender(responseOCRData.getGender());
        setAddress(responseOCRData.getAddress());
        setGivenNameMrz(responseOCRData.getGivenNameMrz());
        setLastNameMrz(responseOCRData.getLastNameMrz());
        // The address fields object is dereferenced right away, so a null here throws
        // NullPointerException and leaves birth date and all later fields unset.
        ResponseOCRData.ResponseAddressFields addressFields = responseOCRData.getAddressFields();
        setState(addressFields.getState());
        setCity(addressFields.getCity());
        setStreet(addressFields.getStreet());
        // The postal code is read through the address fields' own dispatch and cast to String.
        setPostalCode((String) ResponseOCRData.ResponseAddressFields.dispatch(new Object[]{addressFields},
                1851309359, -1851309359, System.identityHashCode(addressFields)));
        setBirthDate(responseOCRData.getBirthDate());
        setIssuingCountry(responseOCRData.getIssuingCountry());
        setCurp(responseOCRData.getCurp());
        setIdCic(responseOCRData.getCic());
        // Extra OCR values by key; it is dereferenced below, so a null map throws
        // NullPointerException.
        Map<String, Object> extendedOcrJsonData = responseOCRData.getExtendedOcrJsonData();
        // Arguments for the decoder of the first lookup key
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // i is a constant plus the sign of the process CPU time, so a positive time gives
        // -1080371601.
        int i = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371602;
        // Color.argb with all zero components packs to 0, so b is 0.
        byte b = (byte) Color.argb(0, 0, 0, 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Converting 0 quarter-seconds gives 0.0, so s is 26.
        short s = (short) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 26);
        int i2 = -58 - KeyEvent.getDeadChar(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so i3 is 1007878749.
        int i3 = 1007878749 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] decodedOut;
        Object[] decodedRef = decodedOut = new Object[1];
        // The decoder writes the key string into element 0; decodedRef refers to the same array,
        // so the lookup reads it from there.
        decodeByteString(i, b, s, i2, i3, decodedOut);
        // The key is interned before lookup; Map.get matches keys by equals, so interning does not
        // change which entry is found.
        Object obj = extendedOcrJsonData.get(((String) decodedRef[0]).intern());
        // A missing key and a key mapped to null both take this fallback.
        if (obj == null) {
            int i4 = flowState + 55;
            flowCounter = i4 % 128;
            String cic;
            l1: {
                if (i4 % 2 != 0) {
                    cic = responseOCRData.getCic();
                    boolean empty = TextUtils.isEmpty(cic);
                    // On the odd path the division throws after the CIC is read, so no document
                    // number is set.
                    int i5 = 96 / 0;
                    if (!empty) {
                        break l1;
                    }
                } else {
                    cic = responseOCRData.getCic();
                    // TextUtils.isEmpty is true for null or "", so such a CIC falls through to the
                    // empty-string default; e.g. a CIC of "ABC" breaks out of the block and
                    // becomes the document number.
                    if (!TextUtils.isEmpty(cic)) {
                        break l1;
                    }
                }
                int i5 = flowState + 51;
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
                cic = "";
            }
            setDocumentNumber(cic);
        } else {
            // A present value of any type is stored through toString.
            setDocumentNumber(obj.toString());
        }
        // Arguments for the decoder of the second lookup key
        char c = (char) (TextUtils.indexOf("", '0') + 19427);
        // lastIndexOf on an empty string also returns -1, so i4 is 164.
        int i4 = 163 - TextUtils.lastIndexOf("", '0', 0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // A child packed position sets the top bit, so the packed value is negative and i5 is 8.
        int i5 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9;
        Object[] decodedOut2 = new Object[1];
        decodeCharString(c, i4, i5, decodedOut2);
        // Same lookup rule as the first key: the decoder fills element 0 and the interned string
        // is used as the map key.
        Object obj2 = extendedOcrJsonData.get(((String) decodedOut2[0]).intern());
        if (obj2 == null) {
            // A missing expiry stores an empty string and returns early, which skips the final
            // counter update.
            setExpireAt("");
            return;
        }
        setExpireAt(obj2.toString());
        // This update runs only when an expiry value was found; an odd sum then ends the fill in
        // ArithmeticException after the expiry is stored.
        int i6 = flowState + 85;
        flowCounter = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 76 / 0;
        }
    }
}
