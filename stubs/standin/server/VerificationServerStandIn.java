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
 * paths data.remote.api.SmileToOnboardService names after its calls): onboarding/start (configurationId, countryCode,
 * externalId: opens a session), onboarding/resume (interviewId), id/front and id/back (base64Image), selfie/face
 * (base64Image), process/id, process/face, results/score, fetch-finish-status, onboarding/finish, add-name,
 * add-email, add-phone, add-curp, add-curp-v2 (stored in the session's data), send-event and send-events (kept in
 * the session's events, each given an id), fetch-flow-configuration (the modules of the session's flow, as
 * {@link #defineFlow} set them), get-workflow-root-node and process-workflow-node (the flow's modules as workflow
 * nodes, one step further on each process call, then an END node), process-e-k-y-c-checks and process-e-k-y-b-checks
 * (each field of the sent form checked: against the name, email or phone the session holds, else for a value at
 * all). Any other path answers 404.
 */
public final class VerificationServerStandIn {

    public static final String BASE_URL_PROPERTY = "welcome.sdk.apiUrl";
    public static final String TOKEN_HEADER = "X-Session-Token";

    /** One onboarding session: what the client sent in it. */
    public static final class Session {
        public final String token = UUID.randomUUID().toString();
        public final String interviewId = UUID.randomUUID().toString();
        public final String interviewCode;
        public final String configurationId;
        public final String countryCode;
        public final String externalId;
        public byte[] frontId;
        public byte[] backId;
        public final List<byte[]> faces = new ArrayList<>();
        public boolean finished;
        /** Values the client added to the session (name, email, phone, ...), by the name it sent them under. */
        public final Map<String, String> data = new ConcurrentHashMap<>();
        /** Interview events the client sent, in the order they came. */
        public final List<JsonObject> events = new ArrayList<>();
        /** How many workflow nodes the client has processed. */
        public int processedNodes;

        Session(String configurationId, String countryCode, String externalId) {
            this.configurationId = configurationId;
            this.countryCode = countryCode;
            this.externalId = externalId;
            this.interviewCode = interviewId.substring(0, 6).toUpperCase();
        }
    }

    /** An answer: status code and JSON body. */
    private static final class MockResponse {
        final int code;
        final String body;

        MockResponse(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private HttpServer server;
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<>();
    private final Map<String, Session> sessionsByInterview = new ConcurrentHashMap<>();
    private final Map<String, List<String>> flows = new ConcurrentHashMap<>();

    /** Sets up a flow as the dashboard would: its id and the modules it runs, in order. */
    public VerificationServerStandIn defineFlow(String configurationId, String... modules) {
        flows.put(configurationId, java.util.Arrays.asList(modules));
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
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(response.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private MockResponse dispatch(HttpExchange request) throws IOException {
        String path = request.getRequestURI().getPath();
        JsonObject body;
        try {
            String text = new String(request.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, "Request body is not a JSON object");
        }
        switch (path) {
            case "/onboarding/start":
                return start(body);
            case "/onboarding/resume":
                return resume(body);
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
                return addFace(session, body);
            case "/process/id":
                return processId(session);
            case "/process/face":
                return processFace(session);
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
            case "/send-event":
                return addEvents(session, java.util.Collections.singletonList(body.getAsJsonObject("interviewEvent")), true);
            case "/send-events":
                return addEvents(session, body.has("events") ? toObjects(body.getAsJsonArray("events")) : null, false);
            case "/process-e-k-y-c-checks":
                return formChecks(session, body, "kycList");
            case "/process-e-k-y-b-checks":
                return formChecks(session, body, "kybList");
            case "/fetch-flow-configuration":
                return flowConfiguration(session);
            case "/get-workflow-root-node":
                return workflowNode(session, 0);
            case "/process-workflow-node":
                return workflowNode(session, ++session.processedNodes);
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
        Session session = new Session(configurationId, text(body, "countryCode"), text(body, "externalId"));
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
        JsonObject json = new JsonObject();
        json.addProperty("classification", true);
        json.addProperty("readability", true);
        json.addProperty("sharpness", Math.min(100, image.length));
        json.addProperty("glare", glareScore(image));
        json.addProperty("side", front ? "front" : "back");
        json.addProperty("imageSize", image.length);
        return ok(json);
    }

    // Glare score as the SDK reads it (higher is better, under 20 is refused): 100 less the share of blown-out
    // pixels (all channels at 250 or more) of the decoded image, or of 0xFF bytes when the image doesn't decode.
    private static int glareScore(byte[] image) {
        int saturated = 0;
        int total;
        java.awt.image.BufferedImage decoded = null;
        try {
            decoded = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
        } catch (IOException | RuntimeException e) {
            // not an image format ImageIO reads: counted over the bytes below
        }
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
        session.faces.add(image);
        JsonObject json = new JsonObject();
        json.addProperty("confidence", 1.0 - 1.0 / (1 + image.length));
        json.addProperty("isBright", true);
        json.addProperty("hasLenses", false);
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

    private MockResponse processFace(Session session) {
        if (session.faces.isEmpty() || session.frontId == null) {
            return error(400, "A selfie and the front side of the ID are needed");
        }
        JsonObject json = new JsonObject();
        json.addProperty("confidence", faceMatch(session));
        json.addProperty("existingUser", false);
        return ok(json);
    }

    private MockResponse score(Session session) {
        JsonObject json = new JsonObject();
        boolean idOk = session.frontId != null && session.backId != null;
        boolean livenessOk = !session.faces.isEmpty();
        double match = faceMatch(session);
        json.add("idValidation", status(idOk ? 100 : session.frontId != null ? 50 : 0, idOk));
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
        byte[] face = session.faces.get(0);
        byte[] id = session.frontId;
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

    private static JsonObject successJson(boolean success) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        return json;
    }

    private static byte[] decodeImage(JsonObject body) {
        String image = text(body, "base64Image");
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
