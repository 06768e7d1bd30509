package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.google.gson.Gson;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.DeviceFingerprint;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The SDK's device-side store. The onboarding's identifiers, the person's data read from the ID
 * and the per-session flags live in the SDK's SharedPreferences; faces, templates and feature
 * flags live in the WelcomeDatabase; the session config is kept as JSON so it outlives the
 * process; results and configs that only make sense while the SDK runs are kept in memory.
 */
public class LocalDataSource {
    static final String KEY_MODEL_AND_LIBS_PATH = "modelAndLibsPath";
    static final String KEY_INTERVIEW_TOKEN = "interviewToken";
    static final String KEY_INTERVIEW_SESSION_ID = "interviewSessionId";
    static final String KEY_INTERVIEW_CODE = "interviewCode";
    static final String KEY_INTERVIEW_ID = "interviewId";
    static final String KEY_EXTERNAL_ID = "externalId";
    static final String KEY_EXTERNAL_CUSTOMER_ID = "externalCustomerId";
    static final String KEY_CUSTOMER_TOKEN = "customerToken";
    static final String KEY_TOKEN = "token";
    static final String KEY_ID_CIC = "idCic";
    static final String KEY_FULL_NAME = "fullName";
    static final String KEY_FULL_NAME_SECOND_ID = "fullNameSecondId";
    static final String KEY_FIRST_NAME = "firstName";
    static final String KEY_MIDDLE_NAME = "middleName";
    static final String KEY_LAST_NAME = "lastName";
    static final String KEY_GIVEN_NAME_MRZ = "givenNameMrz";
    static final String KEY_LAST_NAME_MRZ = "lastNameMrz";
    static final String KEY_BIRTH_DATE = "birthDate";
    static final String KEY_BIRTH_DATE_SECOND_ID = "birthDateSecondId";
    static final String KEY_ISSUING_COUNTRY = "issuingCountry";
    static final String KEY_CURP = "curp";
    static final String KEY_ADDRESS = "address";
    static final String KEY_STATE = "state";
    static final String KEY_CITY = "city";
    static final String KEY_POSTAL_CODE = "postalCode";
    static final String KEY_STREET = "street";
    static final String KEY_COLONY = "colony";
    static final String KEY_HOUSE_NUMBER = "houseNumber";
    static final String KEY_GENDER = "gender";
    static final String KEY_DOCUMENT_NUMBER = "documentNumber";
    static final String KEY_DOCUMENT_NUMBER_SECOND_ID = "documentNumberSecondId";
    static final String KEY_EXPIRE_AT = "expireAt";
    static final String KEY_EXPIRE_AT_SECOND_ID = "expireAtSecondId";
    static final String KEY_POA_STATE = "poaState";
    static final String KEY_POA_CITY = "poaCity";
    static final String KEY_POA_POSTAL_CODE = "poaPostalCode";
    static final String KEY_POA_STREET = "poaStreet";
    static final String KEY_CURRENT_LOCATION = "currentLocation";
    static final String KEY_CUSTOMER_UUID = "customerUUID";
    static final String KEY_SESSION_CONFIG = "sessionConfig";
    static final String KEY_ID_TYPE = "idType_";
    static final String KEY_NFC_ID_TYPE = "nfcIdType";
    static final String KEY_SHOW_RETAKE_MANUAL = "showRetakeScreenForManualCapture";
    static final String KEY_SHOW_RETAKE_AUTO = "showRetakeScreenForAutoCapture";
    static final String KEY_ROTATION_ON_RETAKE = "enableRotationOnRetakeScreen";
    static final String KEY_SHOW_NFC_SYMBOL = "showNfcSymbolConfirmationScreen";
    static final String KEY_PROCESS_NFC_DATA = "processNfcData";
    static final String KEY_EXTERNAL_TOKEN_USED = "externalTokenUsed";
    static final String KEY_CAMERA_PERMISSION_REQUESTED = "cameraPermissionRequested";

    /**
     * The keys of one onboarding, so reset() leaves the device keys (model path, camera permission
     * asked) and other users of the same preferences alone.
     */
    private static final String[] ONBOARDING_KEYS = {
            KEY_INTERVIEW_TOKEN, KEY_INTERVIEW_SESSION_ID, KEY_INTERVIEW_CODE, KEY_INTERVIEW_ID, KEY_EXTERNAL_ID,
            KEY_EXTERNAL_CUSTOMER_ID, KEY_CUSTOMER_TOKEN, KEY_TOKEN, KEY_ID_CIC, KEY_FULL_NAME,
            KEY_FULL_NAME_SECOND_ID, KEY_FIRST_NAME, KEY_MIDDLE_NAME, KEY_LAST_NAME, KEY_GIVEN_NAME_MRZ,
            KEY_LAST_NAME_MRZ, KEY_BIRTH_DATE, KEY_BIRTH_DATE_SECOND_ID, KEY_ISSUING_COUNTRY, KEY_CURP,
            KEY_ADDRESS, KEY_STATE, KEY_CITY, KEY_POSTAL_CODE, KEY_STREET, KEY_COLONY, KEY_HOUSE_NUMBER,
            KEY_GENDER, KEY_DOCUMENT_NUMBER, KEY_DOCUMENT_NUMBER_SECOND_ID, KEY_EXPIRE_AT,
            KEY_EXPIRE_AT_SECOND_ID, KEY_POA_STATE, KEY_POA_CITY, KEY_POA_POSTAL_CODE, KEY_POA_STREET,
            KEY_CURRENT_LOCATION, KEY_CUSTOMER_UUID, KEY_SESSION_CONFIG, KEY_ID_TYPE + IdCategory.FIRST.name(),
            KEY_ID_TYPE + IdCategory.SECOND.name(), KEY_NFC_ID_TYPE, KEY_SHOW_RETAKE_MANUAL, KEY_SHOW_RETAKE_AUTO,
            KEY_ROTATION_ON_RETAKE, KEY_SHOW_NFC_SYMBOL, KEY_PROCESS_NFC_DATA, KEY_EXTERNAL_TOKEN_USED
    };

    private final Application application;
    private final SharedPreferences sharedPreferences;
    private final WelcomeDatabase database;
    private final Gson gson = new Gson();

    private Object commonConfig;
    private Object serverConfig;
    private IdScanResult idFrontResult;
    private IdScanResult idBackResult;

    public LocalDataSource(Application application, SharedPreferences sharedPreferences, WelcomeDatabase database) {
        this.application = application;
        this.sharedPreferences = sharedPreferences;
        this.database = database;
        // The signing screens read the session token through OnboardingLocalDataSource, from these preferences.
        OnboardingLocalDataSource.setPreferences(sharedPreferences);
    }

    /**
     * Entry for callers that pass the receiver and the argument packed in args (receiver first).
     * The two keys add up to the number of the member to call; hash is the receiver's identity
     * hash and selects nothing.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        LocalDataSource source = (LocalDataSource) args[0];
        switch (first + second) {
            case 0: return source.getDocumentNumberSecondId();
            case 1: source.setInterviewSessionId((String) args[1]); return null;
            case 2: return source.getAllTemplates();
            case 3: source.setState((String) args[1]); return null;
            case 4: return source.getPoaPostalCode();
            case 5: source.setCameraPermissionRequested((Boolean) args[1]); return null;
            case 6: return source.getLastName();
            case 7: return source.isEnabledRotationOnRetakeScreen();
            case 8: source.setFirstName((String) args[1]); return null;
            case 9: return source.isExternalTokenUsed();
            case 10: source.persistNfcIdType((IdScan.IdType) args[1]); return null;
            case 11: return source.isCameraPermissionRequested();
            case 12: return source.isShowNfcSymbolConfirmationScreen();
            case 14: return source.getCity();
            case 15: return source.getInterviewId();
            case 16: source.setLastName((String) args[1]); return null;
            case 17: source.persistServerConfig(args[1]); return null;
            case 18: source.setHouseNumber((String) args[1]); return null;
            case 19: source.setFirstName((String) args[1]); return null;
            case 20: return source.getBirthDateSecondId();
            case 21: source.persistShowRetakeScreenForAutoCapture((Boolean) args[1]); return null;
            case 22: return source.getPersistedFeatureConfig();
            case 23: return source.getLastNameMrz();
            case 24: source.setAddress((String) args[1]); return null;
            case 25: source.persistEnableRotationOnRetakeScreen((Boolean) args[1]); return null;
            case 27: source.setPoaStreet((String) args[1]); return null;
            case 28: return source.getInterviewToken();
            case 30: return source.getGender();
            default: throw new IllegalArgumentException("No LocalDataSource member " + (first + second));
        }
    }

    /** Same table as dispatch; some callers use this name. */
    public static Object invoke(Object[] args, int first, int second, int hash) {
        return dispatch(args, first, second, hash);
    }

    private String read(String key) {
        return sharedPreferences.getString(key, null);
    }

    private void write(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    private boolean readFlag(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    private void writeFlag(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /** Runs a database write off the calling thread; failures are logged, as nobody waits for them. */
    private static void runInBackground(Completable completable) {
        completable.subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> Timber.e(throwable, "Local database write failed"));
    }

    public String getModelAndLibsPath() { return read(KEY_MODEL_AND_LIBS_PATH); }

    public void setModelAndLibsPath(String path) { write(KEY_MODEL_AND_LIBS_PATH, path); }

    // Faces and templates (WelcomeDatabase)

    public List<TemplateModel> getAllTemplates() {
        return database.templateModelDao().getAll();
    }

    public TemplateModel getTemplate() {
        return database.templateModelDao().getTemplate();
    }

    public void addFace(FaceInfo faceInfo) {
        runInBackground(database.faceInfoDao().addFaceInfo(faceInfo));
    }

    public void removeFace(String templateId) {
        runInBackground(database.faceInfoDao().removeFaceInfo(templateId));
    }

    public void setFaces(List<FaceInfo> faceInfos) {
        runInBackground(database.faceInfoDao().setFaceInfos(faceInfos));
    }

    public Maybe<List<FaceInfo>> getFaces() {
        return database.faceInfoDao().getFaceInfos();
    }

    public Maybe<List<FaceInfo>> getFacesByCustomerId(String customerId) {
        return database.faceInfoDao().getFaceInfosByCustomerUUID(customerId);
    }

    public Maybe<String> getCustomerUUIDByTemplateId(String templateId) {
        return database.faceInfoDao().getCustomerUUID(templateId);
    }

    /** Replaces the stored feature flags with the given ones. */
    public void persistFeatureConfig(Map<String, Boolean> featureConfig) {
        List<Completable> writes = new ArrayList<>();
        writes.add(database.featureConfigDao().deleteAll());
        for (Map.Entry<String, Boolean> entry : featureConfig.entrySet()) {
            FeatureConfig config = new FeatureConfig(0, entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
            writes.add(database.featureConfigDao().insert(config).ignoreElement());
        }
        runInBackground(Completable.concat(writes));
    }

    public Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        return database.featureConfigDao().getAll().map(configs -> {
            Map<String, Boolean> flags = new HashMap<>();
            for (FeatureConfig config : configs) {
                flags.put(config.getName(), config.isEnabled());
            }
            return flags;
        });
    }

    // Directories

    private File externalOrInternal(String type) {
        File dir = application.getExternalFilesDir(type);
        return dir != null ? dir : new File(application.getFilesDir(), type == null ? "" : type);
    }

    private static File existing(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getImagesDirectory() {
        return existing(new File(externalOrInternal(null), "images"));
    }

    public File getInternalImagesDirectory() {
        return existing(new File(application.getFilesDir(), "images"));
    }

    public File getScreenRecordingsDirectory() {
        return existing(new File(externalOrInternal(null), "screen_recordings"));
    }

    public File getDownloadsDirectory() {
        return existing(externalOrInternal(Environment.DIRECTORY_DOWNLOADS));
    }

    // Onboarding identifiers

    public String getInterviewToken() { return read(KEY_INTERVIEW_TOKEN); }

    public void setInterviewToken(String token) { write(KEY_INTERVIEW_TOKEN, token); }

    public String getInterviewSessionId() { return read(KEY_INTERVIEW_SESSION_ID); }

    public void setInterviewSessionId(String sessionId) { write(KEY_INTERVIEW_SESSION_ID, sessionId); }

    public String getInterviewCode() { return read(KEY_INTERVIEW_CODE); }

    public void setInterviewCode(String interviewCode) { write(KEY_INTERVIEW_CODE, interviewCode); }

    public String getInterviewId() { return read(KEY_INTERVIEW_ID); }

    public void setInterviewId(String interviewId) { write(KEY_INTERVIEW_ID, interviewId); }

    public String getExternalId() { return read(KEY_EXTERNAL_ID); }

    public void setExternalId(String externalId) { write(KEY_EXTERNAL_ID, externalId); }

    public String getExternalCustomerId() { return read(KEY_EXTERNAL_CUSTOMER_ID); }

    public void setExternalCustomerId(String externalCustomerId) { write(KEY_EXTERNAL_CUSTOMER_ID, externalCustomerId); }

    public String getCustomerToken() { return read(KEY_CUSTOMER_TOKEN); }

    public void setCustomerToken(String customerToken) { write(KEY_CUSTOMER_TOKEN, customerToken); }

    public String getToken() { return read(KEY_TOKEN); }

    public void setToken(String token) { write(KEY_TOKEN, token); }

    public String getCustomerUUID() { return read(KEY_CUSTOMER_UUID); }

    public void setCustomerUUID(String customerUUID) { write(KEY_CUSTOMER_UUID, customerUUID); }

    public String getCurrentLocation() { return read(KEY_CURRENT_LOCATION); }

    public void setCurrentLocation(String currentLocation) { write(KEY_CURRENT_LOCATION, currentLocation); }

    // The person's data read from the ID

    public String getIdCic() { return read(KEY_ID_CIC); }

    public void setIdCic(String idCic) { write(KEY_ID_CIC, idCic); }

    /** The CIC the OCR read: the same value getIdCic returns. */
    public void setCic(String cic) { setIdCic(cic); }

    public String getFullName() { return read(KEY_FULL_NAME); }

    public void setFullName(String fullName) { write(KEY_FULL_NAME, fullName); }

    public String getFullNameSecondId() { return read(KEY_FULL_NAME_SECOND_ID); }

    public void setFullNameSecondId(String fullNameSecondId) { write(KEY_FULL_NAME_SECOND_ID, fullNameSecondId); }

    public String getFirstName() { return read(KEY_FIRST_NAME); }

    public void setFirstName(String firstName) { write(KEY_FIRST_NAME, firstName); }

    public String getMiddleName() { return read(KEY_MIDDLE_NAME); }

    public void setMiddleName(String middleName) { write(KEY_MIDDLE_NAME, middleName); }

    public String getLastName() { return read(KEY_LAST_NAME); }

    public void setLastName(String lastName) { write(KEY_LAST_NAME, lastName); }

    public String getGivenNameMrz() { return read(KEY_GIVEN_NAME_MRZ); }

    public void setGivenNameMrz(String name) { write(KEY_GIVEN_NAME_MRZ, name); }

    public String getLastNameMrz() { return read(KEY_LAST_NAME_MRZ); }

    public void setLastNameMrz(String name) { write(KEY_LAST_NAME_MRZ, name); }

    public String getBirthDate() { return read(KEY_BIRTH_DATE); }

    public void setBirthDate(String birthDate) { write(KEY_BIRTH_DATE, birthDate); }

    public String getBirthDateSecondId() { return read(KEY_BIRTH_DATE_SECOND_ID); }

    public void setBirthDateSecondId(String birthDate) { write(KEY_BIRTH_DATE_SECOND_ID, birthDate); }

    public String getIssuingCountry() { return read(KEY_ISSUING_COUNTRY); }

    public void setIssuingCountry(String issuingCountry) { write(KEY_ISSUING_COUNTRY, issuingCountry); }

    public String getCurp() { return read(KEY_CURP); }

    public void setCurp(String curp) { write(KEY_CURP, curp); }

    public String getAddress() { return read(KEY_ADDRESS); }

    public void setAddress(String address) { write(KEY_ADDRESS, address); }

    public String getState() { return read(KEY_STATE); }

    public void setState(String state) { write(KEY_STATE, state); }

    public String getCity() { return read(KEY_CITY); }

    public void setCity(String city) { write(KEY_CITY, city); }

    public String getPostalCode() { return read(KEY_POSTAL_CODE); }

    public void setPostalCode(String postalCode) { write(KEY_POSTAL_CODE, postalCode); }

    public String getStreet() { return read(KEY_STREET); }

    public void setStreet(String street) { write(KEY_STREET, street); }

    public String getHouseNumber() { return read(KEY_HOUSE_NUMBER); }

    public void setHouseNumber(String houseNumber) { write(KEY_HOUSE_NUMBER, houseNumber); }

    // The address fields the OCR splits out are the same street, postal code and city the getters read.

    public void setAddressStreet(String street) { setStreet(street); }

    public void setAddressColony(String colony) { write(KEY_COLONY, colony); }

    public void setAddressPostalCode(String postalCode) { setPostalCode(postalCode); }

    public void setAddressCity(String city) { setCity(city); }

    public String getGender() { return read(KEY_GENDER); }

    public void setGender(String gender) { write(KEY_GENDER, gender); }

    public String getDocumentNumber() { return read(KEY_DOCUMENT_NUMBER); }

    public void setDocumentNumber(String documentNumber) { write(KEY_DOCUMENT_NUMBER, documentNumber); }

    public String getDocumentNumberSecondId() { return read(KEY_DOCUMENT_NUMBER_SECOND_ID); }

    public void setDocumentNumberSecondId(String documentNumber) { write(KEY_DOCUMENT_NUMBER_SECOND_ID, documentNumber); }

    public String getExpireAt() { return read(KEY_EXPIRE_AT); }

    public void setExpireAt(String expireAt) { write(KEY_EXPIRE_AT, expireAt); }

    public String getExpireAtSecondId() { return read(KEY_EXPIRE_AT_SECOND_ID); }

    public void setExpireAtSecondId(String expireAt) { write(KEY_EXPIRE_AT_SECOND_ID, expireAt); }

    // Proof of address

    public String getPoaState() { return read(KEY_POA_STATE); }

    public void setPoaState(String state) { write(KEY_POA_STATE, state); }

    public String getPoaCity() { return read(KEY_POA_CITY); }

    public void setPoaCity(String city) { write(KEY_POA_CITY, city); }

    public String getPoaPostalCode() { return read(KEY_POA_POSTAL_CODE); }

    public void setPoaPostalCode(String postalCode) { write(KEY_POA_POSTAL_CODE, postalCode); }

    public String getPoaStreet() { return read(KEY_POA_STREET); }

    public void setPoaStreet(String street) { write(KEY_POA_STREET, street); }

    // Configs

    /** Kept as JSON in the preferences so an onboarding can be resumed after the process restarts. */
    public void persistSessionConfig(SessionConfig sessionConfig) {
        write(KEY_SESSION_CONFIG, sessionConfig == null ? null : gson.toJson(sessionConfig));
    }

    public SessionConfig getSessionConfig() {
        String json = read(KEY_SESSION_CONFIG);
        return json == null ? null : gson.fromJson(json, SessionConfig.class);
    }

    /** The SDK's common config, held while the SDK runs; the getter returns it as the caller's type. */
    public void persistCommonConfig(Object commonConfig) {
        this.commonConfig = commonConfig;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCommonConfig() {
        return (T) commonConfig;
    }

    /** The server's answer to the onboarding start, held while the SDK runs. */
    public void persistServerConfig(Object serverConfig) {
        this.serverConfig = serverConfig;
    }

    @SuppressWarnings("unchecked")
    public <T> T getServerConfig() {
        return (T) serverConfig;
    }

    public void persistIdFrontResult(IdScanResult idScanResult) { this.idFrontResult = idScanResult; }

    public IdScanResult getIdFrontResult() { return idFrontResult; }

    public void persistIdBackResult(IdScanResult idScanResult) { this.idBackResult = idScanResult; }

    public IdScanResult getIdBackResult() { return idBackResult; }

    /** ID types are kept per category; null clears the category. */
    public void persistIdType(IdScan.IdType idType, IdCategory idCategory) {
        write(KEY_ID_TYPE + idCategory.name(), idType == null ? null : idType.name());
    }

    public IdScan.IdType getIdType(IdCategory idCategory) {
        String name = read(KEY_ID_TYPE + idCategory.name());
        return name == null ? null : IdScan.IdType.valueOf(name);
    }

    public void persistNfcIdType(IdScan.IdType idType) {
        write(KEY_NFC_ID_TYPE, idType == null ? null : idType.name());
    }

    public IdScan.IdType getNfcIdType() {
        String name = read(KEY_NFC_ID_TYPE);
        return name == null ? null : IdScan.IdType.valueOf(name);
    }

    // Flags

    public void persistShowRetakeScreenForManualCapture(boolean show) { writeFlag(KEY_SHOW_RETAKE_MANUAL, show); }

    public boolean isShowRetakeScreenForManualCapture() { return readFlag(KEY_SHOW_RETAKE_MANUAL); }

    public void persistShowRetakeScreenForAutoCapture(boolean show) { writeFlag(KEY_SHOW_RETAKE_AUTO, show); }

    public boolean isShowRetakeScreenForAutoCapture() { return readFlag(KEY_SHOW_RETAKE_AUTO); }

    public void persistEnableRotationOnRetakeScreen(boolean enable) { writeFlag(KEY_ROTATION_ON_RETAKE, enable); }

    public boolean isEnabledRotationOnRetakeScreen() { return readFlag(KEY_ROTATION_ON_RETAKE); }

    public void persistShowNfcSymbolConfirmationScreen(boolean show) { writeFlag(KEY_SHOW_NFC_SYMBOL, show); }

    public boolean isShowNfcSymbolConfirmationScreen() { return readFlag(KEY_SHOW_NFC_SYMBOL); }

    public void setProcessNfcData(boolean processNfc) { writeFlag(KEY_PROCESS_NFC_DATA, processNfc); }

    public boolean isProcessNfcData() { return readFlag(KEY_PROCESS_NFC_DATA); }

    public void setExternalTokenUsed(boolean used) { writeFlag(KEY_EXTERNAL_TOKEN_USED, used); }

    public boolean isExternalTokenUsed() { return readFlag(KEY_EXTERNAL_TOKEN_USED); }

    public void setCameraPermissionRequested(boolean requested) { writeFlag(KEY_CAMERA_PERMISSION_REQUESTED, requested); }

    public boolean isCameraPermissionRequested() { return readFlag(KEY_CAMERA_PERMISSION_REQUESTED); }

    /** The device as the server's fingerprint call describes it. */
    public DeviceFingerprint getDeviceFingerprint() {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceFingerprint fingerprint = new DeviceFingerprint();
        fingerprint.setDeviceType(Build.MANUFACTURER);
        fingerprint.setDeviceModel(Build.MODEL);
        fingerprint.setOsVersion(Build.VERSION.SDK_INT);
        fingerprint.setHash(androidId == null ? "" : androidId);
        return fingerprint;
    }

    /**
     * Forgets the onboarding: every value stored for it and the results and configs held in
     * memory. What describes the device (model path, camera permission asked) stays.
     */
    public void reset() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : ONBOARDING_KEYS) {
            editor.remove(key);
        }
        editor.apply();
        commonConfig = null;
        serverConfig = null;
        idFrontResult = null;
        idBackResult = null;
    }
}
