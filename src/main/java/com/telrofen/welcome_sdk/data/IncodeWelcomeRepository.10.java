/*
 * Gives the SDK access to local storage directories and to stored session and identity strings by
 * forwarding each call to a LocalDataSource, while the opt-in flag, glare flag and company name
 * live only in fields of this instance. Two path getters append decoded segments to the images
 * directory. Each method also advances the two shared static counters, and the parity of a counter
 * sum picks the branch it runs, so whether a call returns or throws depends on earlier calls on
 * any instance. Because 128 is even, a sum taken modulo 128 keeps the parity of the sum.
 */
package com.telrofen.welcome_sdk.data;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;

import java.io.File;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Rolling counters updated on every call; their parity picks the guarded branches below.
    private static int branchSeed;
    /**
     * branchSeed starts at zero and branchState at one, and both are only ever assigned a
     * non-negative sum modulo 128, so
     * they stay in 0..127. Adding a constant below 128 therefore never overflows. Each method
     * reads one counter and writes the other, so the branch taken depends on the order in which
     * methods of this class were called before.
     */
    private static int branchState = 1;

    //region Fields:Private
    private final LocalDataSource localDataSource;
    /**
     * Held in memory only and never passed to localDataSource; false until setOptInEnabled runs.
     */
    private boolean optInEnabled;
    private boolean skipGlareBackId;
    /**
     * Null until setOptInEnabled's sibling setOptInCompanyName stores a value.
     */
    private String optInCompanyName;

    /**
     * The source is stored without a null check, so a null source makes the first direct
     * forwarding call throw NullPointerException.
     */
    public IncodeWelcomeRepository(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * The path is the images directory's string form followed by two decoded segments. No
     * separator is inserted here. From fresh counters, the nested getImagesDirectory call leaves
     * branchSeed at 10, then 10 + 35 = 45 is odd, so the path is returned and branchState becomes
     * 45.
     */
    public String getVsAudioPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        // The path parts are stored encoded and decoded at runtime.
        char key = (char) (59995 - KeyEvent.getDeadChar(0, 0));
        int offset = 85 - (ViewConfiguration.getTouchSlop() >> 8);
        int length = -android.os.Process.getGidForName("");
        // One-element out-parameter: decodeString leaves its string in slot 0, which is then cast
        // and interned.
        Object[] result = new Object[1];
        decodeString(key, offset, length, result);
        StringBuilder withFolder = builder.append(((String) result[0]).intern());
        char fileKey = (char) (35976 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int fileOffset = KeyEvent.keyCodeFromString("") + 156;
        int fileLength = 8 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] fileResult = new Object[1];
        decodeString(fileKey, fileOffset, fileLength, fileResult);
        String path = withFolder.append(((String) fileResult[0]).intern()).toString();
        // This reads branchSeed after getImagesDirectory has already rewritten it during the
        // append in the first step. Reordering those steps would change which branch runs.
        int next = branchSeed + 35;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return path;
    }

    /**
     * Same shape as getVsAudioPath, but the file segment comes from decodeStringFromInts with five
     * derived values. From fresh counters, branchSeed is 10 after getImagesDirectory, and 10 + 21
     * = 31 is odd, so the path is returned.
     */
    public String getVsVoiceConsentSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        // The path parts are stored encoded and decoded at runtime.
        char key = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 59995);
        int offset = (ViewConfiguration.getTapTimeout() >> 16) + 85;
        int length = Gravity.getAbsoluteGravity(0, 0) + 1;
        Object[] result = new Object[1];
        decodeString(key, offset, length, result);
        StringBuilder withFolder = builder.append(((String) result[0]).intern());
        // These five values are passed to decodeStringFromInts in this order. It fills
        // fileResult[0].
        int seed = -1080371583 - (ViewConfiguration.getScrollBarSize() >> 8);
        byte flags = (byte) (android.os.Process.myPid() >> 22);
        short shift = (short) (KeyEvent.keyCodeFromString("") - 34);
        int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 58;
        int mask = (ViewConfiguration.getScrollBarSize() >> 8) + 1007878726;
        Object[] fileResult = new Object[1];
        decodeStringFromInts(seed, flags, shift, start, mask, fileResult);
        String path = withFolder.append(((String) fileResult[0]).intern()).toString();
        int next = branchSeed + 21;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return path;
    }

    /**
     * Both branches make the same source call. An even sum ends the call with ArithmeticException
     * from the division after the directory is fetched. From fresh counters, 0 + 63 = 63 is odd,
     * so branchState becomes 63, then 63 + 75 = 138 gives branchSeed 10.
     */
    public File getImagesDirectory() {
        int next = branchSeed + 63;
        branchState = next % 128;
        File file;
        if (next % 2 == 0) {
            file = localDataSource.getImagesDirectory();
            int trap = 33 / 0;
        } else {
            file = localDataSource.getImagesDirectory();
        }
        int after = branchState + 75;
        branchSeed = after % 128;
        int parity = after % 2;
        return file;
    }

    /**
     * This method writes only branchState, so repeated calls see the same branchSeed. With
     * branchSeed 0, each call sums to 5, which is odd, and the method returns from a second source
     * call.
     */
    public File getInternalImagesDirectory() {
        int next = branchSeed + 5;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInternalImagesDirectory();
            throw null;
        }
        return localDataSource.getInternalImagesDirectory();
    }

    /**
     * From fresh counters, 0 + 105 is odd, so the directory is returned. An even sum throws
     * ArithmeticException once the source has been queried.
     */
    public File getScreenRecordingsDirectory() {
        int next = branchSeed + 105;
        branchState = next % 128;
        File file;
        if (next % 2 == 0) {
            file = localDataSource.getScreenRecordingsDirectory();
            int trap = 65 / 0;
        } else {
            file = localDataSource.getScreenRecordingsDirectory();
        }
        return file;
    }

    /**
     * Both checks add to branchSeed, which this method never writes. The second check therefore
     * differs from the first only by the constant.
     */
    public File getDownloadsDirectory() {
        int next = branchSeed + 19;
        branchState = next % 128;
        File directory;
        if (next % 2 == 0) {
            directory = localDataSource.getDownloadsDirectory();
            int trap = 68 / 0;
        } else {
            directory = localDataSource.getDownloadsDirectory();
        }
        int after = branchSeed + 81;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 87 / 0;
        }
        return directory;
    }

    /**
     * This method reads branchState, not branchSeed. An odd sum throws after the lookup. From
     * fresh counters, 1 + 115 = 116 is even, so the token is returned and branchSeed becomes 116.
     */
    public String getInterviewToken() {
        int next = branchState + 115;
        branchSeed = next % 128;
        String token;
        if (next % 2 != 0) {
            LocalDataSource source = localDataSource;
            // The token is fetched through the static dispatch entry with the instance, two fixed
            // constants and its identity hash. The cast requires dispatch to return a String or
            // null, otherwise ClassCastException.
            token = (String) LocalDataSource.dispatch(new Object[]{source}, -529086959, 529086987,
                    System.identityHashCode(source));
            int trap = 60 / 0;
        } else {
            LocalDataSource source = localDataSource;
            token = (String) LocalDataSource.dispatch(new Object[]{source}, -529086959, 529086987,
                    System.identityHashCode(source));
        }
        return token;
    }

    /**
     * The token is stored before the parity check, so a throwing call still leaves it stored. From
     * fresh counters, branchSeed becomes 100, and 100 + 123 = 223 is odd, so the call completes.
     */
    public void setInterviewToken(String token) {
        int next = branchState + 99;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setInterviewToken(token);
        int after = branchSeed + 123;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * From fresh counters, 0 + 51 = 51 is odd, so the session id is read once and returned. An
     * even sum reads it and then throws NullPointerException.
     */
    public String getInterviewSessionId() {
        int next = branchSeed + 51;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInterviewSessionId();
            throw null;
        }
        return localDataSource.getInterviewSessionId();
    }

    public void setInterviewSessionId(String sessionId) {
        int next = branchSeed + 93;
        branchState = next % 128;
        if (next % 2 == 0) {
            LocalDataSource source = localDataSource;
            // This call is made through dispatch with the instance and sessionId in the argument
            // array. Both branches use the same constant pair, so the storing step is the same
            // either way.
            LocalDataSource.dispatch(new Object[]{source, sessionId}, 274644490, -274644489,
                    System.identityHashCode(source));
            int trap = 67 / 0;
        } else {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, sessionId}, 274644490, -274644489,
                    System.identityHashCode(source));
        }
    }

    /**
     * The second update feeds branchState, set just above, into branchSeed. A later method that
     * reads branchSeed sees (branchState + 31) % 128.
     */
    public String getInterviewCode() {
        int next = branchSeed + 71;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInterviewCode();
            ((Object) null).hashCode();
            throw null;
        }
        String code = localDataSource.getInterviewCode();
        int after = branchState + 31;
        branchSeed = after % 128;
        int parity = after % 2;
        return code;
    }

    /**
     * The code is stored in both branches before any exception, so callers can see the new value
     * even when this call throws.
     */
    public void setInterviewCode(String interviewCode) {
        int next = branchSeed + 87;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setInterviewCode(interviewCode);
            int trap = 54 / 0;
        } else {
            localDataSource.setInterviewCode(interviewCode);
        }
        int after = branchSeed + 87;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * From fresh counters, 1 + 93 = 94 is even, so the id comes from the second dispatch call. An
     * odd sum discards the first result and throws.
     */
    public String getInterviewId() {
        int next = branchState + 93;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            LocalDataSource source = localDataSource;
            String interviewId = (String) LocalDataSource.dispatch(new Object[]{source}, 418912719, -418912704,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        return (String) LocalDataSource.dispatch(new Object[]{source}, 418912719, -418912704,
                System.identityHashCode(source));
    }

    /**
     * No branch here: the value is always forwarded, and only the counters change.
     */
    public void setInterviewId(String interviewId) {
        int next = branchState + 43;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setInterviewId(interviewId);
        int after = branchSeed + 5;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Always returns the source's value. The two updates only move branchSeed and then
     * branchState.
     */
    public String getExternalId() {
        int next = branchState + 23;
        branchSeed = next % 128;
        int parity = next % 2;
        String externalId = localDataSource.getExternalId();
        int after = branchSeed + 71;
        branchState = after % 128;
        int afterParity = after % 2;
        return externalId;
    }

    /**
     * From fresh counters, 0 + 99 = 99 is odd, so the value is stored once without an exception.
     */
    public void setExternalId(String externalId) {
        int next = branchSeed + 99;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setExternalId(externalId);
            int trap = 87 / 0;
        } else {
            localDataSource.setExternalId(externalId);
        }
    }

    /**
     * branchState is written twice, and only the second value, (branchSeed + 105) % 128, remains.
     * The check runs after the id has been read.
     */
    public String getExternalCustomerId() {
        int next = branchSeed + 121;
        branchState = next % 128;
        int parity = next % 2;
        String externalCustomerId = localDataSource.getExternalCustomerId();
        int after = branchSeed + 105;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return externalCustomerId;
    }

    public void setExternalCustomerId(String externalCustomerId) {
        int next = branchState + 89;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setExternalCustomerId(externalCustomerId);
        int after = branchSeed + 101;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Fetched directly from the source. An even first sum reads it and then throws before anything
     * is returned.
     */
    @Deprecated
    public String getCustomerToken() {
        int next = branchSeed + 77;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getCustomerToken();
            ((Object) null).hashCode();
            throw null;
        }
        String customerToken = localDataSource.getCustomerToken();
        int after = branchState + 15;
        branchSeed = after % 128;
        int parity = after % 2;
        return customerToken;
    }

    /**
     * The value reaches the source before the check on branchSeed + 103. An even sum throws
     * afterwards.
     */
    @Deprecated
    public void setCustomerToken(String customerToken) {
        int next = branchSeed + 51;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setCustomerToken(customerToken);
        int after = branchSeed + 103;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Always returns. From fresh counters, branchState becomes 23, then branchSeed becomes 26.
     */
    public String getToken() {
        int next = branchSeed + 23;
        branchState = next % 128;
        int parity = next % 2;
        String token = localDataSource.getToken();
        int after = branchState + 3;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return token;
    }

    /**
     * Reads branchState. From fresh counters, 1 + 67 = 68 is even, so the token is stored once
     * without an exception.
     */
    public void setToken(String token) {
        int next = branchState + 67;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setToken(token);
            int trap = 64 / 0;
        } else {
            localDataSource.setToken(token);
        }
        int after = branchSeed + 105;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * Both writes come from one snapshot of branchState, so branchSeed ends at (state + 59) % 128.
     * No path here throws.
     */
    public boolean isOptInEnabled() {
        int state = branchState;
        int next = state + 11;
        branchSeed = next % 128;
        int parity = next % 2;
        boolean enabled = this.optInEnabled;
        int after = state + 59;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return enabled;
    }

    /**
     * The flag is set before the check, so an even (seed + 95) sum throws but keeps the new flag.
     * From fresh counters, 95 is odd.
     */
    public void setOptInEnabled(boolean isOptInEnabled) {
        int seed = branchSeed;
        int next = seed + 45;
        branchState = next % 128;
        int parity = next % 2;
        this.optInEnabled = isOptInEnabled;
        int after = seed + 95;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 23 / 0;
        }
    }

    /**
     * The second sum uses the branchSeed just written. From fresh counters, 1 + 21 gives 22, and
     * 22 + 121 = 143 is odd, so the flag is returned and branchState becomes 15.
     */
    public boolean isSkipGlareBackId() {
        int next = branchState + 21;
        int seed = branchSeed = next % 128;
        int parity = next % 2;
        boolean skip = this.skipGlareBackId;
        int after = seed + 121;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 46 / 0;
        }
        return skip;
    }

    /**
     * The field is assigned first, then an odd (state + 23) sum throws. From fresh counters, 1 +
     * 23 = 24 is even, so the call completes.
     */
    public void setSkipGlareBackId(boolean skipGlareBackId) {
        int state = branchState;
        int next = state + 125;
        branchSeed = next % 128;
        int parity = next % 2;
        this.skipGlareBackId = skipGlareBackId;
        int after = state + 23;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the in-memory name, null if never set. From fresh counters, 1 + 79 = 80 is even, so
     * the value is returned.
     */
    public String getOptInCompanyName() {
        int state = branchState;
        int next = state + 123;
        branchSeed = next % 128;
        int parity = next % 2;
        String companyName = this.optInCompanyName;
        int after = state + 79;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return companyName;
    }

    /**
     * The name is stored before the check on seed + 73. From fresh counters, 73 is odd.
     */
    public void setOptInCompanyName(String companyName) {
        int seed = branchSeed;
        int next = seed + 33;
        branchState = next % 128;
        int parity = next % 2;
        this.optInCompanyName = companyName;
        int after = seed + 73;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 66 / 0;
        }
    }

    /**
     * Always forwards, then derives branchSeed from the branchState it just wrote.
     */
    public void setIdCic(String idCic) {
        int next = branchSeed + 53;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setIdCic(idCic);
        int after = branchState + 63;
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * From fresh counters, 1 + 107 = 108 is even, so the id is returned. An odd sum throws after
     * the first read.
     */
    public String getIdCic() {
        int next = branchState + 107;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getIdCic();
            throw null;
        }
        return localDataSource.getIdCic();
    }

    /**
     * The first check uses branchSeed + 1. The second adds 59 to the branchState just derived from
     * it. From fresh counters, 1 is odd, branchState is 1, and 60 is even, so the name is
     * returned.
     */
    public String getFullName() {
        int next = branchSeed + 1;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getFullName();
            ((Object) null).hashCode();
            throw null;
        }
        String fullName = localDataSource.getFullName();
        int after = branchState + 59;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        int next = branchSeed + 21;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setFullName(fullName);
        int after = branchSeed + 77;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Reads branchState. An odd sum throws after one read; otherwise the second read is returned.
     */
    public String getFullNameSecondId() {
        int next = branchState + 121;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getFullNameSecondId();
            throw null;
        }
        return localDataSource.getFullNameSecondId();
    }

    /**
     * The value is stored in both branches before the division, and the final update again derives
     * from branchSeed.
     */
    public void setFullNameSecondId(String fullNameSecondId) {
        int next = branchSeed + 89;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setFullNameSecondId(fullNameSecondId);
            int trap = 66 / 0;
        } else {
            localDataSource.setFullNameSecondId(fullNameSecondId);
        }
        int after = branchSeed + 87;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * From fresh counters, 0 + 123 = 123 is odd, so branchState becomes 123. Then 123 + 19 = 142
     * is even, so the name is returned.
     */
    public String getFirstName() {
        int next = branchSeed + 123;
        branchState = next % 128;
        String firstName;
        if (next % 2 == 0) {
            firstName = localDataSource.getFirstName();
            int trap = 44 / 0;
        } else {
            firstName = localDataSource.getFirstName();
        }
        int after = branchState + 19;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return firstName;
    }

    /**
     * The first name is forwarded through dispatch with the instance and value. The check on
     * branchState + 21 runs after storing.
     */
    public void setFirstName(String firstName) {
        int next = branchSeed + 29;
        branchState = next % 128;
        int parity = next % 2;
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, firstName}, 1029006456, -1029006437,
                System.identityHashCode(source));
        int after = branchState + 21;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The name is read once. An odd (branchState + 29) sum throws instead of returning it.
     */
    public String getMiddleName() {
        int next = branchSeed + 5;
        branchState = next % 128;
        int parity = next % 2;
        String middleName = localDataSource.getMiddleName();
        int after = branchState + 29;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return middleName;
    }

    /**
     * An odd sum stores the name and then throws. An even sum stores it once and returns normally.
     */
    public void setMiddleName(String middleName) {
        int next = branchState + 59;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setMiddleName(middleName);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setMiddleName(middleName);
    }

    /**
     * Always returns the dispatch result, which must be a String or null for the cast.
     */
    public String getLastName() {
        int next = branchState + 93;
        branchSeed = next % 128;
        int parity = next % 2;
        LocalDataSource source = localDataSource;
        String lastName = (String) LocalDataSource.dispatch(new Object[]{source}, -1426904536, 1426904542,
                System.identityHashCode(source));
        int after = branchState + 125;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return lastName;
    }

    /**
     * Both branches call dispatch with the same arguments. An even (branchSeed + 65) sum throws
     * NullPointerException after storing.
     */
    public void setLastName(String lastName) {
        int next = branchSeed + 65;
        branchState = next % 128;
        if (next % 2 == 0) {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, lastName}, -1422853062, 1422853078,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, lastName}, -1422853062, 1422853078,
                System.identityHashCode(source));
    }

    /**
     * From fresh counters, 0 + 95 is odd, so the name is stored without an exception.
     */
    public void setGivenNameMrz(String name) {
        int next = branchSeed + 95;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setGivenNameMrz(name);
            int trap = 86 / 0;
        } else {
            localDataSource.setGivenNameMrz(name);
        }
    }

    /**
     * Reads branchState. From fresh counters, 1 + 97 = 98 is even, so the name is stored once and
     * the call returns.
     */
    public void setLastNameMrz(String name) {
        int next = branchState + 97;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setLastNameMrz(name);
            throw null;
        }
        localDataSource.setLastNameMrz(name);
    }

    /**
     * From fresh counters, 1 + 31 = 32 is even, so the stored name is returned. An odd sum reads
     * and then throws.
     */
    public String getGivenNameMrz() {
        int next = branchState + 31;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getGivenNameMrz();
            ((Object) null).hashCode();
            throw null;
        }
        return localDataSource.getGivenNameMrz();
    }

}
