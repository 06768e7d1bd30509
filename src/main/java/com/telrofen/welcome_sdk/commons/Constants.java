package com.telrofen.welcome_sdk.commons;

import com.telrofen.welcome_sdk.modules.IdScan;

import java.util.Arrays;
import java.util.List;

/**
 * The SDK's server settings and shared defaults. IncodeWelcome's init hands the app's API URL and key
 * here through setApi before the network objects are built; BASE_URL is the address the Retrofit
 * clients call.
 */
public final class Constants {

    /** A system property that, when set, points the SDK's server calls at another address. */
    public static final String API_URL_PROPERTY = "welcome.sdk.apiUrl";

    public static final String defaultApiUrl = "https://demo-api.api-host.example/";

    public static final List<String> stageApiUrls = Arrays.asList(defaultApiUrl, "https://stage-api.api-host.example/");

    /** Value of the header every request carries besides the API key. */
    public static final String defaultHeaderValue = "1.0";

    public static final String FILE_PROVIDER_AUTHORITY = "com.telrofen.welcome_sdk.fileprovider";

    /** Seconds the ID capture waits before an automatic capture when the app sets no mode. */
    public static final IdScan.AutocaptureUXMode DEFAULT_AUTOCAPTURE_UX_MODE = new IdScan.AutocaptureUXMode(3);

    public static String apiUrl = "";

    public static String apiKey = "";

    public static String BASE_URL = "";

    /** Value SecurityUtils keeps for the encrypted requests. */
    public static String securityValue;

    private Constants() {}

    /** Takes the API URL and key given to init; the system property, when set, wins for BASE_URL. */
    public static void setApi(String url, String key) {
        apiUrl = url != null ? url : "";
        apiKey = key != null ? key : "";
        String override = System.getProperty(API_URL_PROPERTY);
        BASE_URL = override != null && !override.isEmpty() ? override : apiUrl;
    }
}
