// Stand-in for the identity-verification REST server that the SDK's Retrofit services call: a loopback JDK HttpServer that keeps the sessions it creates and answers from what it was sent.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Start it, then point the SDK at {@link #baseUrl()} (the system property {@value #BASE_URL_PROPERTY} is set to it;
 * the Retrofit that serves SmileToOnboardService is built on that URL). Requests carry the session token in the
 * {@value #TOKEN_HEADER} header.
 * <p>
 * Endpoints (all POST with a JSON body; the SDK hides its real paths and header names, so these are the plain REST
 * paths data.remote.api.SmileToOnboardService names after its calls): onboarding/start (configurationId,
 * externalId: opens a session), onboarding/resume (interviewId), id/front and id/back (base64Image; the picture checked for a card's shape,
 * sharpness and glare, and the score's ID part from those checks), selfie/face and add-face-video-selfie
 * (base64Image), process/id, fetch-id-summary (each side's check), fetch-ocr-data (the uploaded ID read as "field: value" lines, the address parts in addressFields),
 * process/face (the selfie against the ID, and whether it is the face of a customer approved in another session),
 * results/score (the sides' checks, the last selfie's liveness: not a replay, the face match), fetch-finish-status, onboarding/finish, add-name,
 * add-email, add-phone, add-curp, add-curp-v2 (stored in the session's data), send-event and send-events (kept in
 * the session's events, each given an id), send-device-stats (kept in the session), send-zoomed-frame (a Base64 frame),
 * create-open-tok-session (the video call session of the session's interview, for its interviewId only),
 * login-face-one-to-one and login-face-one-to-n (the face against the approved customers' first selfies), fetch-flow-configuration (the modules of the session's flow, as
 * {@link #defineFlow} set them), fetch-feature-config (the switches {@link #defineFeature} set, as a list of feature and
 * enabled), get-workflow-root-node and process-workflow-node (the flow's modules as workflow
 * nodes, one step further on each process call, then an END node), process-e-k-y-c-checks and process-e-k-y-b-checks
 * (the sent form kept on the session, each field checked: against the name, email or phone the session holds, else
 * for a value at all), set-manual-id-check-needed and set-manual-selfie-check-needed (kept on the session; an ID
 * sent to manual review reads MANUAL in results/score), get-question-and-answer (up to range questions picked from
 * {@link #defineQuestion}'s, the same again on a retry; 404 while none are set up), add-speech (the spoken answers
 * kept on the session), add-qr-code-text, add-ocr-data, add-global-watchlist-data and submit-dynamic-form (stored in the session's
 * data), send-otp and compare-otp (a code per channel, for a session holding the phone or email it goes to),
 * validate-rfc (the RFC's form), send-geolocation, process-custom-watchlist (the session's name against
 * {@link #defineWatchlist}), process-government-validation (an uploaded ID with confirmed OCR data),
 * process-antifraud (the same ID front in another session fails), approve-customer, get-face-template (the server's
 * face template of the customer whose token it is sent, built from the customer's first selfie), delete-user, add-user-consent, add-consent, sign-combined-consent, fetch-consent and
 * get-combined-consent (the texts of {@link #defineConsent}), get-unsigned-documents, get-signed-documents,
 * sign-document, sign-document-with-qes, get-upload-url and generate-document-upload-url (a one-time address under
 * documents/ that takes a PUT of the document), GET on the document links the lists give out (documents/ref), fetch-flow (a flow {@link #defineFlow} set up),
 * generate-session-recording-upload-url (sessionId, fileName: a one-time address under recordings/ that takes a PUT of
 * the recording, kept in the session's recordings), send-signature and send-document-scan (the file, as Base64, stored
 * in the session's data). Any other path answers 404.
 */
public final class VerificationServerStandIn {

    private static final String BASE_URL_PROPERTY = "welcome.sdk.apiUrl";
    private static final String TOKEN_HEADER = "X-Session-Token";

    /** One onboarding session: what the client sent in it. */
    public static final class Session {
        public final String token = UUID.randomUUID().toString();
        public final String interviewId = UUID.randomUUID().toString();
        public final String interviewCode;
        public final String configurationId;
        public final String externalId;
        public byte[] frontId;
        public byte[] backId;
        public final List<byte[]> faces = new ArrayList<>();
        public boolean finished;
        /** Values the client added to the session (name, email, phone, ...), by the name it sent them under. */
        public final Map<String, String> data = new ConcurrentHashMap<>();
        /** Interview events the client sent, in the order they came. */
        public final List<JsonObject> events = new ArrayList<>();
        /** Device stats the client sent (send-device-stats), in the order they came. */
        public final List<JsonObject> deviceStats = new ArrayList<>();
        /** How many workflow nodes the client has processed. */
        public int processedNodes;
        /** One-time codes sent, by communication channel. */
        public final Map<String, String> otps = new ConcurrentHashMap<>();
        /** Consents the client gave or refused, by type (or "combined"), as it sent them. */
        public final Map<String, JsonElement> consents = new ConcurrentHashMap<>();
        /** Documents to sign and signed ones, by reference (contents as uploaded or defined). */
        public final Map<String, byte[]> unsignedDocuments = new ConcurrentHashMap<>();
        public final Map<String, byte[]> signedDocuments = new ConcurrentHashMap<>();
        /** Whether the client asked for a manual review of the ID (set-manual-id-check-needed) or of the selfie. */
        public boolean manualIdCheckNeeded;
        public boolean manualSelfieCheckNeeded;
        /** The video selfie questions picked for this session (get-question-and-answer), in the order given. */
        public final List<JsonObject> questions = new ArrayList<>();
        /** The spoken answers the client sent (add-speech), in the order they came. */
        public final List<byte[]> speeches = new ArrayList<>();
        /** The last form sent to the eKYC and eKYB checks, by the list it was checked into (kycList, kybList). */
        public final Map<String, JsonObject> forms = new ConcurrentHashMap<>();
        /** Session recordings the client uploaded, by the file name it asked the upload address for. */
        public final Map<String, byte[]> recordings = new ConcurrentHashMap<>();
        /** The customer this session was approved as (approve-customer), else null. */
        public String customerId;
        public String customerToken;

        Session(String configurationId, String externalId) {
            this.configurationId = configurationId;
            this.externalId = externalId;
            this.interviewCode = interviewId.substring(0, 6).toUpperCase();
        }
    }

    /** An answer: status code, body and its content type (JSON unless said). */
    private static final class MockResponse {
        final int code;
        final byte[] body;
        final String contentType;

        MockResponse(int code, String body) {
            this(code, body.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        MockResponse(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private HttpServer server;
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<>();
    private final Map<String, Session> sessionsByInterview = new ConcurrentHashMap<>();
    private final Map<String, List<String>> flows = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> consentTexts = new ConcurrentHashMap<>();
    private final java.util.Set<String> watchlist = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> uploadsById = new ConcurrentHashMap<>();
    /** The video selfie questions the dashboard set up, that get-question-and-answer picks from. */
    private final List<JsonObject> questionPool = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The feature switches the dashboard set for the client, that fetch-feature-config answers, by name. */
    private final Map<String, Boolean> features = new ConcurrentHashMap<>();
    /** Session recordings waiting for their upload, by upload id: the session and the recording's file name. */
    private final Map<String, Map.Entry<Session, String>> recordingUploads = new ConcurrentHashMap<>();
    /** Faces sent to the face logins so far: one sent again is taken for a replay. */
    private final java.util.Set<String> loginFaces = ConcurrentHashMap.newKeySet();

    /** Sets up a consent as the dashboard would: its type, the version and language it is shown in, title and text. */
    public VerificationServerStandIn defineConsent(String type, String version, String language, String title, String text) {
        JsonObject consent = new JsonObject();
        consent.addProperty("consentId", type + "-" + version + "-" + language);
        consent.addProperty("title", title);
        consent.addProperty("text", text);
        consentTexts.put(type + "|" + version + "|" + language, consent);
        consentTexts.put(type + "|" + language, consent);
        return this;
    }

    /** Puts full names on the custom watchlist that process-custom-watchlist checks sessions against. */
    public VerificationServerStandIn defineWatchlist(String... fullNames) {
        for (String name : fullNames) {
            watchlist.add(name.trim().toLowerCase(java.util.Locale.ROOT));
        }
        return this;
    }

    /** Sets up a video selfie question as the dashboard would: its id, the text shown and a hint. */
    public VerificationServerStandIn defineQuestion(String id, String text, String hint) {
        JsonObject question = new JsonObject();
        question.addProperty("id", id);
        question.addProperty("text", text);
        question.addProperty("hint", hint);
        questionPool.add(question);
        return this;
    }

    /** Sets up a flow as the dashboard would: its id and the modules it runs, in order. */
    public VerificationServerStandIn defineFlow(String configurationId, String... modules) {
        flows.put(configurationId, java.util.Arrays.asList(modules));
        return this;
    }

    /** Sets a feature switch as the dashboard would: the feature's name and whether it is on. */
    public VerificationServerStandIn defineFeature(String feature, boolean enabled) {
        features.put(feature, enabled);
        return this;
    }

    public VerificationServerStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    public void shutdown() throws IOException {
        System.clearProperty(BASE_URL_PROPERTY);
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public Session session(String interviewId) {
        return sessionsByInterview.get(interviewId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        MockResponse response;
        try {
            response = dispatch(exchange);
        } catch (RuntimeException e) {
            response = error(500, String.valueOf(e));
        }
        byte[] bytes = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private MockResponse dispatch(HttpExchange request) throws IOException {
        String path = request.getRequestURI().getPath();
        byte[] bytes = request.getRequestBody().readAllBytes();
        if (path.startsWith("/documents/")) {
            return documentUpload(request, path.substring("/documents/".length()), bytes);
        }
        if (path.startsWith("/recordings/")) {
            return recordingUpload(request, path.substring("/recordings/".length()), bytes);
        }
        JsonObject body;
        try {
            String text = new String(bytes, StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, "Request body is not a JSON object");
        }
        switch (path) {
            case "/onboarding/start":
                return start(body);
            case "/onboarding/resume":
                return resume(body);
            case "/fetch-flow":
                return flow(body);
            case "/login-face-one-to-one":
                return faceLogin(text(body, "customerId"), image(body, "faceId"));
            case "/login-face-one-to-n":
                return faceLogin(null, image(body, "faceImage") != null ? image(body, "faceImage")
                        : image(body, "serverLivenessImage"));
            case "/get-face-template":
                return faceTemplate(request.getRequestHeaders().getFirst(TOKEN_HEADER), body);
            case "/generate-session-recording-upload-url":
                return recordingUploadUrl(body);
            default:
                break;
        }
        Session session = sessionsByToken.get(String.valueOf(request.getRequestHeaders().getFirst(TOKEN_HEADER)));
        if (session == null) {
            return error(401, "Unknown or missing session token");
        }
        switch (path) {
            case "/id/front":
            case "/id/back":
                return addId(session, body, path.endsWith("front"));
            case "/selfie/face":
            case "/add-face-video-selfie":
                return addFace(session, body);
            case "/process/id":
                return processId(session);
            case "/fetch-ocr-data":
                return ocrData(session);
            case "/fetch-id-summary":
                return idSummary(session);
            case "/process/face":
                return processFace(session);
            case "/create-open-tok-session":
                return videoCallSession(session, body);
            case "/results/score":
                return score(session);
            case "/onboarding/finish":
                session.finished = true;
                return ok(successJson(true));
            case "/fetch-finish-status":
                return ok(finishedJson(session));
            case "/add-name":
            case "/add-email":
            case "/add-phone":
            case "/add-curp":
            case "/add-curp-v2":
                return addData(session, body);
            case "/add-qr-code-text":
                return requireAndStore(session, body, "qrText");
            case "/add-ocr-data":
                return requireAndStore(session, body, "infoModel");
            case "/add-global-watchlist-data":
                return requireAndStore(session, body, "globalWatchlistModel");
            case "/submit-dynamic-form":
                return dynamicForm(session, body);
            case "/send-otp":
                return sendOtp(session, body);
            case "/compare-otp":
                return compareOtp(session, body);
            case "/validate-rfc":
                return validateRfc(body);
            case "/send-geolocation":
                return geolocation(session, body);
            case "/process-custom-watchlist":
                return ok(successJson(!watchlist.contains(String.valueOf(session.data.get("fullName")).trim()
                        .toLowerCase(java.util.Locale.ROOT))));
            case "/process-government-validation":
                return governmentValidation(session);
            case "/process-antifraud":
                return antifraud(session);
            case "/approve-customer":
                return approve(session, body);
            case "/delete-user":
                return deleteUser(session, body);
            case "/add-user-consent":
                return consent(session, body, text(body, "consentType"));
            case "/add-consent":
                return consent(session, body, "consent");
            case "/sign-combined-consent":
                return consent(session, body, "combined");
            case "/fetch-consent":
                return fetchConsent(body);
            case "/get-combined-consent":
                return combinedConsent(body);
            case "/get-unsigned-documents":
                return documents(session.unsignedDocuments);
            case "/get-signed-documents":
                return documents(session.signedDocuments);
            case "/sign-document":
            case "/sign-document-with-qes":
                return signDocument(session, body);
            case "/get-upload-url":
            case "/generate-document-upload-url":
                return uploadUrl(session);
            case "/send-event":
                return addEvents(session, java.util.Collections.singletonList(body.getAsJsonObject("interviewEvent")), true);
            case "/send-zoomed-frame":
                return zoomedFrame(body);
            case "/send-device-stats":
                return deviceStats(session, body);
            case "/send-events":
                return addEvents(session, body.has("events") ? toObjects(body.getAsJsonArray("events")) : null, false);
            case "/set-manual-id-check-needed":
            case "/set-manual-selfie-check-needed":
                return manualCheck(session, body, path.contains("-id-"));
            case "/get-question-and-answer":
                return questions(session, body);
            case "/add-speech":
                return speech(session, body);
            case "/process-e-k-y-c-checks":
                return formChecks(session, body, "kycList");
            case "/process-e-k-y-b-checks":
                return formChecks(session, body, "kybList");
            case "/fetch-flow-configuration":
                return flowConfiguration(session);
            case "/fetch-feature-config":
                return featureConfig();
            case "/get-workflow-root-node":
                return workflowNode(session, 0);
            case "/process-workflow-node":
                return workflowNode(session, ++session.processedNodes);
            case "/send-signature":
                return requireAndStore(session, body, "signature");
            case "/send-document-scan":
                return requireAndStore(session, body, "documentImage");
            default:
                return error(404, "No endpoint " + path);
        }
    }

    private MockResponse addData(Session session, JsonObject body) {
        if (body.size() == 0) {
            return error(400, "Nothing to add");
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement value = entry.getValue();
            session.data.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return ok(successJson(true));
    }

    private static MockResponse manualCheck(Session session, JsonObject body, boolean id) {
        JsonElement needed = body.get("isNeeded");
        if (needed == null || !needed.isJsonPrimitive()) {
            return error(400, "isNeeded is required");
        }
        if (id) {
            session.manualIdCheckNeeded = needed.getAsBoolean();
        } else {
            session.manualSelfieCheckNeeded = needed.getAsBoolean();
        }
        return ok(successJson(true));
    }

    // Up to range questions picked at random from the pool; a retry (the client lost the first answer) gets the
    // same ones again.
    private MockResponse questions(Session session, JsonObject body) {
        JsonElement range = body.get("range");
        if (range == null || !range.isJsonPrimitive() || range.getAsInt() <= 0) {
            return error(400, "range must be a positive number");
        }
        if (questionPool.isEmpty()) {
            return error(404, "No video selfie questions set up");
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        synchronized (session.questions) {
            boolean retry = body.has("retry") && body.get("retry").getAsBoolean();
            if (!retry || session.questions.isEmpty()) {
                List<JsonObject> pool = new ArrayList<>(questionPool);
                java.util.Collections.shuffle(pool, new java.security.SecureRandom());
                session.questions.clear();
                session.questions.addAll(pool.subList(0, Math.min(range.getAsInt(), pool.size())));
            }
            for (JsonObject question : session.questions) {
                list.add(question.deepCopy());
            }
        }
        JsonObject json = new JsonObject();
        json.add("questions", list);
        return ok(json);
    }

    private static MockResponse speech(Session session, JsonObject body) {
        byte[] spoken = image(body, "spoken");
        if (spoken == null) {
            return error(400, "spoken is missing or not Base64");
        }
        synchronized (session.speeches) {
            session.speeches.add(spoken);
        }
        return ok(successJson(true));
    }

    private MockResponse requireAndStore(Session session, JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().trim().isEmpty())) {
            return error(400, key + " is required");
        }
        session.data.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
        return ok(successJson(true));
    }

    private MockResponse dynamicForm(Session session, JsonObject body) {
        String key = text(body, "key");
        if (key == null || key.isEmpty()) {
            return error(400, "key is required");
        }
        String interviewId = text(body, "interviewId");
        if (interviewId != null && !interviewId.equals(session.interviewId)) {
            return error(403, "interviewId is not this session's");
        }
        session.data.put(key, String.valueOf(text(body, "value")));
        return ok(successJson(true));
    }

    // A six-digit code per channel; the channel needs the address it goes to (add-phone for SMS, add-email for EMAIL).
    private MockResponse sendOtp(Session session, JsonObject body) {
        String channel = text(body, "communicationChannel");
        if (channel == null) {
            return error(400, "communicationChannel is required");
        }
        if ((channel.equals("SMS") && !session.data.containsKey("phone"))
                || (channel.equals("EMAIL") && !session.data.containsKey("email"))) {
            return ok(successJson(false));
        }
        session.otps.put(channel, String.format(java.util.Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000)));
        return ok(successJson(true));
    }

    private MockResponse compareOtp(Session session, JsonObject body) {
        String sent = session.otps.get(String.valueOf(text(body, "communicationChannel")));
        boolean same = sent != null && sent.equals(text(body, "otp"));
        if (same) {
            session.otps.remove(text(body, "communicationChannel"));
        }
        return ok(successJson(same));
    }

    // A Mexican RFC: 3 (company) or 4 (person) letters, a yymmdd date, 3 characters of homoclave.
    private static MockResponse validateRfc(JsonObject body) {
        String rfc = text(body, "rfc");
        if (rfc == null) {
            return error(400, "rfc is required");
        }
        boolean valid = rfc.trim().toUpperCase(java.util.Locale.ROOT).matches("[A-ZÑ&]{3,4}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])[A-Z0-9]{3}");
        JsonObject json = successJson(true);
        json.addProperty("valid", valid);
        return ok(json);
    }

    private MockResponse geolocation(Session session, JsonObject body) {
        JsonElement latitude = body.get("latitude");
        JsonElement longitude = body.get("longitude");
        if (latitude == null || longitude == null || latitude.isJsonNull() || longitude.isJsonNull()) {
            return error(400, "latitude and longitude are required");
        }
        double lat = latitude.getAsDouble();
        double lon = longitude.getAsDouble();
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            return error(400, "latitude or longitude out of range");
        }
        session.data.put("location", lat + "," + lon);
        JsonObject json = new JsonObject();
        json.addProperty("latitude", lat);
        json.addProperty("longitude", lon);
        json.addProperty("location", String.format(java.util.Locale.ROOT, "%.5f,%.5f", lat, lon));
        return ok(json);
    }

    // Passes (value 0; 1 = not verified) when the session holds an uploaded ID and the OCR data of it the client confirmed.
    private static MockResponse governmentValidation(Session session) {
        boolean valid = session.frontId != null && session.data.containsKey("infoModel");
        JsonObject json = successJson(valid);
        json.addProperty("value", valid ? 0 : 1);
        return ok(json);
    }

    // The same front of an ID already uploaded in another session counts as fraud.
    private MockResponse antifraud(Session session) {
        if (session.frontId == null) {
            return error(400, "No front side of the ID was uploaded");
        }
        boolean reused = false;
        for (Session other : sessionsByToken.values()) {
            reused |= other != session && java.util.Arrays.equals(other.frontId, session.frontId);
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", reused ? "FAIL" : "OK");
        return ok(json);
    }

    private MockResponse approve(Session session, JsonObject body) {
        String requested = text(body, "customerId");
        if (session.customerId == null) {
            session.customerId = requested != null && !requested.isEmpty() ? requested : UUID.randomUUID().toString();
            session.customerToken = UUID.randomUUID().toString();
        }
        JsonObject json = successJson(true);
        json.addProperty("customerId", session.customerId);
        json.addProperty("uuid", session.customerId);
        json.addProperty("token", session.customerToken);
        return ok(json);
    }

    private MockResponse deleteUser(Session session, JsonObject body) {
        String userId = text(body, "userId");
        boolean deleted = false;
        for (Session other : new ArrayList<>(sessionsByToken.values())) {
            if (other.interviewId.equals(userId) || (other.customerId != null && other.customerId.equals(userId))) {
                sessionsByToken.remove(other.token);
                sessionsByInterview.remove(other.interviewId);
                deleted = true;
            }
        }
        return ok(successJson(deleted));
    }

    // The customer's token (approve-customer gave it) picks the customer; the server's face template is built from
    // the customer's first selfie, its id from the template's bytes. A templateId sent must be that template's.
    private MockResponse faceTemplate(String token, JsonObject body) {
        if (!"face".equals(text(body, "templateType")) || !"server".equals(text(body, "templateOrigin"))) {
            return error(400, "Only the server's face template is kept");
        }
        for (Session session : sessionsByToken.values()) {
            if (token != null && token.equals(session.customerToken) && !session.faces.isEmpty()) {
                byte[] face = session.faces.get(0);
                String templateId = UUID.nameUUIDFromBytes(face).toString();
                String asked = text(body, "templateId");
                if (asked != null && !asked.equals(templateId)) {
                    break;
                }
                JsonObject json = new JsonObject();
                json.addProperty("customerId", session.customerId);
                json.addProperty("templateId", templateId);
                json.addProperty("template", Base64.getEncoder().encodeToString(face));
                return ok(json);
            }
        }
        return error(404, "No face template for that customer token");
    }

    private static MockResponse consent(Session session, JsonObject body, String type) {
        if (type == null || body.size() == 0) {
            return error(400, "Nothing to consent to");
        }
        session.consents.put(type, body.deepCopy());
        JsonElement status = body.get("status");
        return ok(successJson(status == null || !status.isJsonPrimitive() || status.getAsBoolean()));
    }

    private MockResponse fetchConsent(JsonObject body) {
        JsonObject consent = consentTexts.get(text(body, "displayType") + "|" + text(body, "displayVersion") + "|"
                + text(body, "languageCode"));
        return consent == null ? error(404, "No such consent") : ok(consent.deepCopy());
    }

    // The consents of the asked policies (comma separated types) in the asked locale.
    private MockResponse combinedConsent(JsonObject body) {
        String policies = text(body, "policies");
        if (policies == null || policies.isEmpty()) {
            return error(400, "policies is required");
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String policy : policies.split(",")) {
            JsonObject consent = consentTexts.get(policy.trim() + "|" + text(body, "locale"));
            if (consent == null) {
                return error(404, "No consent " + policy.trim());
            }
            list.add(consent.deepCopy());
        }
        JsonObject json = new JsonObject();
        json.add("consents", list);
        return ok(json);
    }

    private MockResponse documents(Map<String, byte[]> documents) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, byte[]> document : new java.util.TreeMap<>(documents).entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("documentRef", document.getKey());
            json.addProperty("documentUrl", baseUrl() + "documents/" + document.getKey());
            json.addProperty("size", document.getValue().length);
            list.add(json);
        }
        JsonObject json = new JsonObject();
        json.add("documents", list);
        return ok(json);
    }

    private static MockResponse signDocument(Session session, JsonObject body) {
        String ref = text(body, "documentRef");
        byte[] document = ref == null ? null : session.unsignedDocuments.remove(ref);
        if (document == null) {
            return error(404, "No unsigned document " + ref);
        }
        session.signedDocuments.put(ref, document);
        return ok(successJson(true));
    }

    // A one-time address the client PUTs a document to; the document then waits in the session to be signed.
    private MockResponse uploadUrl(Session session) {
        String id = UUID.randomUUID().toString();
        uploadsById.put(id, session);
        JsonObject json = new JsonObject();
        json.addProperty("url", baseUrl() + "documents/" + id);
        return ok(json);
    }

    private MockResponse documentUpload(HttpExchange request, String id, byte[] uploadedBytes) {
        if (request.getRequestMethod().equals("GET")) {
            return documentDownload(id);
        }
        if (!request.getRequestMethod().equals("PUT")) {
            return error(405, "Documents are only uploaded and read here");
        }
        if (uploadedBytes.length == 0) {
            return error(400, "Empty document");
        }
        Session session = uploadsById.remove(id);
        if (session == null) {
            return error(404, "Unknown or used upload address");
        }
        session.unsignedDocuments.put(id, uploadedBytes);
        return ok(successJson(true));
    }

    // The link a document list gave out (documentUrl): the document's bytes, signed or not, from the session holding it.
    private MockResponse documentDownload(String documentRef) {
        for (Session session : sessionsByToken.values()) {
            byte[] document = session.signedDocuments.get(documentRef);
            if (document == null) {
                document = session.unsignedDocuments.get(documentRef);
            }
            if (document != null) {
                boolean pdf = document.length >= 4 && new String(document, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
                return new MockResponse(200, document, pdf ? "application/pdf" : "application/octet-stream");
            }
        }
        return error(404, "No document " + documentRef);
    }

    // A one-time address the client PUTs a recording of the session (sessionId, its interview) to, as fileName.
    private MockResponse recordingUploadUrl(JsonObject body) {
        Session session = sessionsByInterview.get(String.valueOf(text(body, "sessionId")));
        String fileName = text(body, "fileName");
        if (session == null || fileName == null || fileName.isEmpty()) {
            return error(400, "A known sessionId and a fileName are required");
        }
        String id = UUID.randomUUID().toString();
        recordingUploads.put(id, new java.util.AbstractMap.SimpleImmutableEntry<>(session, fileName));
        JsonObject json = new JsonObject();
        json.addProperty("url", baseUrl() + "recordings/" + id);
        return ok(json);
    }

    private MockResponse recordingUpload(HttpExchange request, String id, byte[] recording) {
        if (!request.getRequestMethod().equals("PUT")) {
            return error(405, "Recordings are only uploaded here");
        }
        if (recording.length == 0) {
            return error(400, "Empty recording");
        }
        Map.Entry<Session, String> upload = recordingUploads.remove(id);
        if (upload == null) {
            return error(404, "Unknown or used upload address");
        }
        upload.getKey().recordings.put(upload.getValue(), recording);
        return ok(successJson(true));
    }

    private MockResponse flow(JsonObject body) {
        String configurationId = text(body, "configurationId");
        if (configurationId == null || !flows.containsKey(configurationId)) {
            return error(404, "No flow " + configurationId);
        }
        JsonObject json = new JsonObject();
        json.addProperty("_id", configurationId);
        json.addProperty("name", configurationId);
        return ok(json);
    }

    private MockResponse addEvents(Session session, List<JsonObject> events, boolean single) {
        if (events == null || events.isEmpty() || events.contains(null)) {
            return error(400, "No event to add");
        }
        String id = null;
        synchronized (session.events) {
            for (JsonObject event : events) {
                id = session.interviewId + "-" + session.events.size();
                JsonObject stored = event.deepCopy();
                stored.addProperty("id", id);
                session.events.add(stored);
            }
        }
        if (!single) {
            return ok(successJson(true));
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        return ok(json);
    }

    private static MockResponse zoomedFrame(JsonObject body) {
        byte[] frame = image(body, "imageBase64");
        if (frame == null) {
            return error(400, "imageBase64 is missing or not Base64");
        }
        return ok(successJson(true));
    }

    // Face login: the sent face against the first selfie of the approved customer given (one to one) or of every
    // approved customer (one to n, the closest); a match at 0.5 or more logs in with the customer's token. A face
    // sent to a login before is taken for a replay.
    private MockResponse faceLogin(String customerId, byte[] face) {
        if (face == null) {
            return error(400, "No face image or not Base64");
        }
        Session best = null;
        double bestMatch = 0;
        boolean known = customerId == null;
        for (Session session : sessionsByToken.values()) {
            if (session.customerId == null || session.faces.isEmpty()
                    || (customerId != null && !customerId.equals(session.customerId))) {
                continue;
            }
            known = true;
            double match = similarity(session.faces.get(0), face);
            if (match >= 0.5 && match > bestMatch) {
                best = session;
                bestMatch = match;
            }
        }
        if (!known) {
            return error(404, "No approved customer " + customerId);
        }
        JsonObject json = new JsonObject();
        json.addProperty("faceMatch", best != null);
        json.addProperty("spoofAttempt", !loginFaces.add(Base64.getEncoder().encodeToString(face)));
        json.addProperty("transactionId", UUID.randomUUID().toString());
        if (best != null) {
            json.addProperty("customerId", best.customerId);
            json.addProperty("token", best.customerToken);
            json.addProperty("interviewId", best.interviewId);
            json.addProperty("interviewToken", best.token);
        }
        return ok(json);
    }

    private static MockResponse deviceStats(Session session, JsonObject body) {
        if (!body.has("status") && !body.has("isSecure")) {
            return error(400, "No device stats");
        }
        synchronized (session.deviceStats) {
            session.deviceStats.add(body.deepCopy());
        }
        return ok(successJson(true));
    }

    private static List<JsonObject> toObjects(com.google.gson.JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) {
            objects.add(element.isJsonObject() ? element.getAsJsonObject() : null);
        }
        return objects;
    }

    // One check per field of the sent form: a field the session also holds (added with add-name, add-email,
    // add-phone) must match it; any other field passes when it has a value.
    private MockResponse formChecks(Session session, JsonObject body, String listName) {
        if (!body.has("form") || !body.get("form").isJsonObject()) {
            return error(400, "form is required");
        }
        session.forms.put(listName, body.getAsJsonObject("form").deepCopy());
        String fullName = session.data.get("fullName");
        com.google.gson.JsonArray checks = new com.google.gson.JsonArray();
        for (Map.Entry<String, JsonElement> field : body.getAsJsonObject("form").entrySet()) {
            String value = field.getValue().isJsonNull() ? "" : field.getValue().getAsString().trim();
            boolean ok;
            if ((field.getKey().equals("firstName") || field.getKey().equals("lastName")) && fullName != null) {
                ok = !value.isEmpty() && java.util.Arrays.asList(fullName.split("\\s+")).contains(value);
            } else if (session.data.containsKey(field.getKey())) {
                ok = value.equalsIgnoreCase(session.data.get(field.getKey()));
            } else {
                ok = !value.isEmpty();
            }
            JsonObject check = new JsonObject();
            check.addProperty("key", field.getKey());
            check.addProperty("status", ok ? "ok" : "fail");
            checks.add(check);
        }
        JsonObject json = new JsonObject();
        json.add(listName, checks);
        return ok(json);
    }

    private MockResponse flowConfiguration(Session session) {
        List<String> modules = flows.get(session.configurationId);
        if (modules == null) {
            return error(404, "No flow " + session.configurationId);
        }
        JsonObject json = new JsonObject();
        json.addProperty("name", session.configurationId);
        com.google.gson.JsonArray flowModules = new com.google.gson.JsonArray();
        for (String module : modules) {
            JsonObject entry = new JsonObject();
            entry.addProperty("key", module);
            entry.add("configuration", new JsonObject());
            flowModules.add(entry);
        }
        json.add("flowModules", flowModules);
        return ok(json);
    }

    // The feature switches defined, as a list of {feature, enabled}.
    private MockResponse featureConfig() {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, Boolean> entry : features.entrySet()) {
            JsonObject switchJson = new JsonObject();
            switchJson.addProperty("feature", entry.getKey());
            switchJson.addProperty("enabled", entry.getValue());
            list.add(switchJson);
        }
        return new MockResponse(200, list.toString());
    }

    // The flow's module at the given step as a workflow node, linked to the nodes before and after it; past the last
    // module the workflow ends.
    private MockResponse workflowNode(Session session, int step) {
        List<String> modules = flows.get(session.configurationId);
        if (modules == null) {
            return error(404, "No flow " + session.configurationId);
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", session.configurationId + "-" + step);
        json.addProperty("createdAt", step);
        json.addProperty("nodeType", step < modules.size() ? "MODULE" : "END");
        json.addProperty("workflowId", session.configurationId);
        json.addProperty("parentNode", step == 0 ? "" : session.configurationId + "-" + (step - 1));
        json.addProperty("successNode", step < modules.size() ? session.configurationId + "-" + (step + 1) : "");
        json.addProperty("moduleName", step < modules.size() ? modules.get(step) : "");
        json.add("moduleConfiguration", new JsonObject());
        return ok(json);
    }

    private static JsonObject finishedJson(Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("finished", session.finished);
        return json;
    }

    private MockResponse start(JsonObject body) {
        String configurationId = text(body, "configurationId");
        if (configurationId == null || configurationId.isEmpty()) {
            return error(400, "configurationId is required");
        }
        Session session = new Session(configurationId, text(body, "externalId"));
        sessionsByToken.put(session.token, session);
        sessionsByInterview.put(session.interviewId, session);
        return ok(sessionJson(session));
    }

    private MockResponse resume(JsonObject body) {
        Session session = sessionsByInterview.get(String.valueOf(text(body, "interviewId")));
        if (session == null) {
            return error(404, "No session with that interviewId");
        }
        return ok(sessionJson(session));
    }

    private MockResponse addId(Session session, JsonObject body, boolean front) {
        byte[] image = decodeImage(body);
        if (image == null) {
            return error(400, "base64Image is missing or not Base64");
        }
        if (front) {
            session.frontId = image;
        } else {
            session.backId = image;
        }
        JsonObject json = idCheck(image);
        json.addProperty("side", front ? "front" : "back");
        json.addProperty("imageSize", image.length);
        return ok(json);
    }

    // The check of an ID side. Classified as an ID when the image decodes to a landscape card (an ID-1 card is 1.59
    // times as wide as high, a passport's page 1.42; a frame a little around the document is let through); readable
    // when the card's print can be made out: sharp and not blown out, at the SDK's own limits (20). The SDK may skip
    // its glare check, the reading can't.
    private static JsonObject idCheck(byte[] image) {
        java.awt.image.BufferedImage decoded = decoded(image);
        double ratio = decoded == null ? 0 : (double) decoded.getWidth() / decoded.getHeight();
        boolean classified = ratio >= 1.25 && ratio <= 2.0;
        int sharpness = sharpnessScore(decoded);
        int glare = glareScore(decoded, image);
        JsonObject json = new JsonObject();
        json.addProperty("classification", classified);
        json.addProperty("readability", classified && sharpness >= 20 && glare >= 20);
        json.addProperty("sharpness", sharpness);
        json.addProperty("glare", glare);
        return json;
    }

    private static java.awt.image.BufferedImage decoded(byte[] image) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        } catch (IOException | RuntimeException e) {
            return null; // not an image format ImageIO reads
        }
    }

    // Sharpness as the SDK reads it (0 to 100, under 20 is refused as blur): the variance of the grey image's
    // Laplacian over 5, so that the SDK's limit falls at the usual blur limit of a variance of 100. 0 when the image
    // doesn't decode.
    private static int sharpnessScore(java.awt.image.BufferedImage decoded) {
        if (decoded == null || decoded.getWidth() < 3 || decoded.getHeight() < 3) {
            return 0;
        }
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        int[][] grey = new int[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = decoded.getRGB(x, y);
                grey[y][x] = ((rgb >> 16 & 0xFF) * 299 + (rgb >> 8 & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
            }
        }
        double sum = 0;
        double squares = 0;
        long count = (long) (width - 2) * (height - 2);
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int laplacian = grey[y - 1][x] + grey[y + 1][x] + grey[y][x - 1] + grey[y][x + 1] - 4 * grey[y][x];
                sum += laplacian;
                squares += (double) laplacian * laplacian;
            }
        }
        double variance = squares / count - (sum / count) * (sum / count);
        return (int) Math.min(100, Math.round(variance / 5));
    }

    // Glare score as the SDK reads it (higher is better, under 20 is refused): 100 less the share of blown-out
    // pixels (all channels at 250 or more) of the decoded image, or of 0xFF bytes when the image doesn't decode.
    private static int glareScore(java.awt.image.BufferedImage decoded, byte[] image) {
        int saturated = 0;
        int total;
        if (decoded != null) {
            total = decoded.getWidth() * decoded.getHeight();
            for (int y = 0; y < decoded.getHeight(); y++) {
                for (int x = 0; x < decoded.getWidth(); x++) {
                    int rgb = decoded.getRGB(x, y);
                    if ((rgb >> 16 & 0xFF) >= 250 && (rgb >> 8 & 0xFF) >= 250 && (rgb & 0xFF) >= 250) {
                        saturated++;
                    }
                }
            }
        } else {
            total = image.length;
            for (byte b : image) {
                if (b == (byte) 0xFF) {
                    saturated++;
                }
            }
        }
        return total == 0 ? 0 : (int) Math.round(100.0 * (total - saturated) / total);
    }

    private MockResponse addFace(Session session, JsonObject body) {
        byte[] image = decodeImage(body);
        if (image == null) {
            return error(400, "base64Image is missing or not Base64");
        }
        boolean replayed = false;
        for (byte[] earlier : session.faces) {
            replayed |= java.util.Arrays.equals(earlier, image);
        }
        session.faces.add(image);
        JsonObject json = new JsonObject();
        // A frame already sent in this session is taken for a replay (spoof); a new one for a live face.
        json.addProperty("spoofScore", replayed ? 1.0 : 0.0);
        json.addProperty("livenessFailed", replayed);
        if (session.frontId != null) {
            json.addProperty("recognitionResult", faceMatch(session) >= 0.5);
        }
        // No face detector here: the face's confidence, brightness and lenses are not measured, so not answered.
        json.addProperty("faceCount", session.faces.size());
        return ok(json);
    }

    private MockResponse processId(Session session) {
        if (session.frontId == null) {
            return error(400, "No front side of the ID was uploaded");
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.addProperty("bothSides", session.backId != null);
        return ok(json);
    }

    private static final java.util.Set<String> OCR_FIELDS = new java.util.HashSet<>(java.util.Arrays.asList("fullName",
            "firstName", "middleName", "lastName", "gender", "address", "birthDate", "issuingCountry", "curp", "cic",
            "claveDeElector", "numeroEmisionCredencial", "ocr"));
    private static final java.util.Set<String> OCR_DATES = new java.util.HashSet<>(java.util.Arrays.asList(
            "issueDate", "expirationDate", "registrationDate"));
    private static final java.util.Set<String> OCR_ADDRESS_FIELDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "street", "colony", "city", "state", "postalCode"));

    // The stand-in's OCR: the uploaded ID read as text, one "field: value" a line, front first, the back adding the
    // fields the front lacks; lines that name no known field are skipped. The address's parts go in addressFields.
    private static MockResponse ocrData(Session session) {
        if (session.frontId == null) {
            return error(400, "No front side of the ID was uploaded");
        }
        JsonObject json = new JsonObject();
        JsonObject addressFields = new JsonObject();
        json.add("addressFields", addressFields);
        for (byte[] side : new byte[][]{session.frontId, session.backId}) {
            if (side == null) {
                continue;
            }
            for (String line : new String(side, StandardCharsets.UTF_8).split("\\r?\\n")) {
                int colon = line.indexOf(':');
                String field = colon < 0 ? "" : line.substring(0, colon).trim();
                String value = colon < 0 ? "" : line.substring(colon + 1).trim();
                if (json.has(field) || value.isEmpty()) {
                    continue;
                }
                if (OCR_ADDRESS_FIELDS.contains(field) && !addressFields.has(field)) {
                    addressFields.addProperty(field, value);
                } else if (OCR_FIELDS.contains(field)) {
                    json.addProperty(field, value);
                } else if (OCR_DATES.contains(field) && value.matches("-?\\d+")) {
                    json.addProperty(field, Long.parseLong(value));
                }
            }
        }
        return ok(json);
    }

    private static MockResponse idSummary(Session session) {
        if (session.frontId == null) {
            return error(400, "No front side of the ID was uploaded");
        }
        JsonObject json = new JsonObject();
        json.add("front", idCheck(session.frontId));
        json.add("back", session.backId == null ? new JsonObject() : idCheck(session.backId));
        json.addProperty("oneSided", session.backId == null);
        return ok(json);
    }

    private MockResponse processFace(Session session) {
        if (session.faces.isEmpty() || session.frontId == null) {
            return error(400, "A selfie and the front side of the ID are needed");
        }
        JsonObject json = new JsonObject();
        json.addProperty("confidence", faceMatch(session));
        json.addProperty("existingUser", isExistingUser(session));
        return ok(json);
    }

    // Whether the session's selfie is the face of a customer approved in another session: it matches (0.5 or more)
    // that customer's first selfie, as the face logins compare them.
    private boolean isExistingUser(Session session) {
        for (Session other : sessionsByToken.values()) {
            if (other != session && other.customerId != null && !other.faces.isEmpty()
                    && similarity(other.faces.get(0), session.faces.get(0)) >= 0.5) {
                return true;
            }
        }
        return false;
    }

    private MockResponse score(Session session) {
        JsonObject json = new JsonObject();
        // Half the ID's score for each side uploaded that passed its check (classified and readable).
        int readableSides = 0;
        for (byte[] side : new byte[][]{session.frontId, session.backId}) {
            readableSides += side != null && idCheck(side).get("readability").getAsBoolean() ? 1 : 0;
        }
        boolean idOk = readableSides == 2;
        // The selfie is live when the last one sent was not a replay of an earlier one, as selfie/face answered it.
        List<byte[]> faces = session.faces;
        boolean livenessOk = !faces.isEmpty();
        for (int i = 0; livenessOk && i < faces.size() - 1; i++) {
            livenessOk = !java.util.Arrays.equals(faces.get(i), faces.get(faces.size() - 1));
        }
        double match = faceMatch(session);
        json.add("idValidation", status(readableSides * 50, idOk));
        if (session.manualIdCheckNeeded) {
            json.getAsJsonObject("idValidation").addProperty("status", "MANUAL");
        }
        json.add("liveness", status(livenessOk ? 100 : 0, livenessOk));
        json.add("faceRecognition", status((int) Math.round(match * 100), match >= 0.5));
        int overall = (json.getAsJsonObject("idValidation").get("value").getAsInt()
                + json.getAsJsonObject("liveness").get("value").getAsInt()
                + json.getAsJsonObject("faceRecognition").get("value").getAsInt()) / 3;
        json.add("overall", status(overall, idOk && livenessOk && match >= 0.5));
        json.addProperty("finished", session.finished);
        return ok(json);
    }

    // Share of equal bytes between the first selfie and the front of the ID, over the shorter of the two.
    private static double faceMatch(Session session) {
        if (session.faces.isEmpty() || session.frontId == null) {
            return 0;
        }
        return similarity(session.faces.get(0), session.frontId);
    }

    private static double similarity(byte[] face, byte[] id) {
        int length = Math.min(face.length, id.length);
        if (length == 0) {
            return 0;
        }
        int same = 0;
        for (int i = 0; i < length; i++) {
            if (face[i] == id[i]) {
                same++;
            }
        }
        return (double) same / length;
    }

    private static JsonObject status(int value, boolean ok) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        json.addProperty("status", ok ? "OK" : "FAIL");
        return json;
    }

    private static JsonObject sessionJson(Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("token", session.token);
        json.addProperty("interviewId", session.interviewId);
        json.addProperty("interviewCode", session.interviewCode);
        json.addProperty("sessionId", session.interviewId);
        json.addProperty("configurationId", session.configurationId);
        json.addProperty("optInEnabled", false);
        json.addProperty("optInCompanyName", "");
        return json;
    }

    private static MockResponse videoCallSession(Session session, JsonObject body) {
        if (!session.interviewId.equals(text(body, "interviewId"))) {
            return error(404, "No such interview in the session");
        }
        JsonObject json = new JsonObject();
        json.addProperty("sessionId", "video-" + session.interviewId);
        return ok(json);
    }

    private static JsonObject successJson(boolean success) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        return json;
    }

    private static byte[] decodeImage(JsonObject body) {
        return image(body, "base64Image");
    }

    private static byte[] image(JsonObject body, String key) {
        String image = text(body, key);
        if (image == null || image.isEmpty()) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement element = body.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static MockResponse ok(JsonObject json) {
        return new MockResponse(200, json.toString());
    }

    private static MockResponse error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", code);
        json.addProperty("message", message);
        return new MockResponse(code, json.toString());
    }
}
