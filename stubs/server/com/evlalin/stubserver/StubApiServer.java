/*
 * Stand-in for the club's API server: a small in-memory replacement, written for this app from the
 * calls it makes (OAuth token route, users, password reset, push registrations, attendances and
 * the end points of config/apiservice.json). It listens on 127.0.0.1 only. Its data is loaded from
 * club-data.json (beside this file) at start and changed by what the app saves.
 *
 * Run alone: java -cp <classes>:<gson jar>:stubs/server com.evlalin.stubserver.StubApiServer [port]
 */
package com.evlalin.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubApiServer {

    public static final int DEFAULT_PORT = 8765;
    public static final int DEFAULT_TOKEN_LIFETIME_SECONDS = 3600;
    private static final String DATA_FILE = "club-data.json";
    /** The data is read from the class path (the pom adds it as a test resource); this path in the project folder is the fallback. */
    private static final String DATA_PATH = "stubs/server/com/evlalin/stubserver/" + DATA_FILE;
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]\\d+) (\\d{1,2}):(\\d{2})");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final int MIN_PASSWORD_LENGTH = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private String root;

    private String clientId;
    private String clientSecret;
    private JsonArray accounts;
    private Map<String, JsonObject> resources; // resource path -> {"access": "public"|"user", "items": [...]}
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> account id
    private final Map<String, String> resetTokens = new HashMap<>(); // reset token -> account id
    private final Map<String, byte[]> uploads = new HashMap<>(); // image name -> uploaded bytes
    private final Map<String, Integer> failures = new HashMap<>(); // path -> status to answer
    private final List<String> grantTypes = new ArrayList<>();
    private final List<String> passwordResetRequests = new ArrayList<>();
    private final Map<String, String> lastResetTokenByEmail = new HashMap<>();
    private final List<JsonObject> pushRegistrations = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private int tokenLifetimeSeconds = DEFAULT_TOKEN_LIFETIME_SECONDS;

    private static final class Token {
        final String accountId; // null for an anonymous (client_credentials) token
        final long expiresAt;

        Token(String accountId, long expiresAt) {
            this.accountId = accountId;
            this.expiresAt = expiresAt;
        }
    }

    /** An answer other than success, thrown from anywhere in a route. */
    private static final class HttpError extends RuntimeException {
        final int status;
        final String error;

        HttpError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Port 0 picks any free port; see {@link #getRoot()} after {@link #start()}. */
    public StubApiServer(int port) {
        this.requestedPort = port;
    }

    public synchronized StubApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        load();
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Reloads the data file and forgets tokens, uploads, failures and everything recorded. */
    public synchronized void reset() throws IOException {
        accessTokens.clear();
        refreshTokens.clear();
        resetTokens.clear();
        uploads.clear();
        failures.clear();
        grantTypes.clear();
        passwordResetRequests.clear();
        lastResetTokenByEmail.clear();
        pushRegistrations.clear();
        requestLog.clear();
        tokenLifetimeSeconds = DEFAULT_TOKEN_LIFETIME_SECONDS;
        load();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's apiservice.json root must hold, ending in "/". */
    public synchronized String getRoot() {
        return root;
    }

    // ---- test-facing controls and records ----

    /** Lifetime (expires_in) of the tokens issued from now on. */
    public synchronized void setTokenLifetimeSeconds(int seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** Every access token issued so far answers 401 from now on; refresh tokens stay valid. */
    public synchronized void expireAllTokens() {
        accessTokens.clear();
    }

    /** Every refresh token issued so far is refused (400 invalid_grant) from now on. */
    public synchronized void revokeRefreshTokens() {
        refreshTokens.clear();
    }

    /** Answers every request to ROOT + path with this status and an error body; 0 ends it. */
    public synchronized void failRequests(String path, int status) {
        if (status == 0) {
            failures.remove(path);
        } else {
            failures.put(path, status);
        }
    }

    /** grant_type of every token request, in order. */
    public synchronized List<String> getGrantTypes() {
        return new ArrayList<>(grantTypes);
    }

    /** E-mail address of every password-forgotten request, in order, known or not. */
    public synchronized List<String> getPasswordResetRequests() {
        return new ArrayList<>(passwordResetRequests);
    }

    /** The last reset token issued for this address (what a reset mail would carry), or null. */
    public synchronized String getResetToken(String email) {
        return lastResetTokenByEmail.get(email.toLowerCase());
    }

    /** Every push registration: {id, platform, token, user_id (null when sent without a user)}. */
    public synchronized List<JsonObject> getPushRegistrations() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject registration : pushRegistrations) {
            copy.add(registration.deepCopy());
        }
        return copy;
    }

    /** "METHOD /path status" of every request, in order. */
    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    public synchronized boolean passwordMatches(String email, String password) {
        JsonObject account = accountByEmail(email);
        return account != null && account.get("password").getAsString().equals(password);
    }

    /** The items of a resource path ("api/articles", or "api/users" for the accounts) as served. */
    public synchronized JsonArray getItems(String resourcePath) {
        return (JsonArray) expand(itemsOf(resourcePath), 0);
    }

    /** One item as served, or null. */
    public synchronized JsonObject getItem(String resourcePath, String id) {
        JsonObject item = find(itemsOf(resourcePath), id);
        return item == null ? null : (JsonObject) expand(item, 0);
    }

    /** Stops listing an item of a resource path; false when there is no item with this id. */
    public synchronized boolean removeItem(String resourcePath, String id) {
        JsonObject item = find(itemsOf(resourcePath), id);
        return item != null && itemsOf(resourcePath).remove(item);
    }

    // ---- data ----

    private void load() throws IOException {
        InputStream in = StubApiServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            in = new FileInputStream(DATA_PATH);
        }
        JsonObject data;
        try {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        data = (JsonObject) resolveDates(data);
        clientId = data.getAsJsonObject("client").get("id").getAsString();
        clientSecret = data.getAsJsonObject("client").get("secret").getAsString();
        accounts = data.getAsJsonArray("accounts");
        resources = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("resources").entrySet()) {
            resources.put(entry.getKey(), entry.getValue().getAsJsonObject());
        }
    }

    /** "@+3 19:30" becomes the ISO date-time three days from today at 19:30, local time. */
    private JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolveDates(entry.getValue()));
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement child : element.getAsJsonArray()) {
                copy.add(resolveDates(child));
            }
            return copy;
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE_DATE.matcher(element.getAsString());
            if (matcher.matches()) {
                return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(matcher.group(1)))
                        .atTime(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)))
                        .atZone(ZoneId.systemDefault()).format(ISO));
            }
        }
        return element;
    }

    private JsonArray itemsOf(String resourcePath) {
        if ("api/users".equals(resourcePath)) {
            return accounts;
        }
        JsonObject resource = resources.get(resourcePath);
        return resource == null ? new JsonArray() : resource.getAsJsonArray("items");
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonElement account : accounts) {
            if (account.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The served form of stored data: "image:x" becomes an ImageSet, "imageurl:x" an image URL,
     * "ref:path/id" that item; passwords are left out.
     */
    private JsonElement expand(JsonElement element, int depth) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!"password".equals(entry.getKey())) {
                    copy.add(entry.getKey(), expand(entry.getValue(), depth));
                }
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            int index = 0;
            for (JsonElement child : element.getAsJsonArray()) {
                JsonElement expanded = expand(child, depth);
                if (isString(child, "image:")) {
                    expanded.getAsJsonObject().addProperty("sort", index);
                }
                copy.add(expanded);
                index++;
            }
            return copy;
        } else if (isString(element, "image:")) {
            String name = element.getAsString().substring("image:".length());
            JsonObject image = new JsonObject();
            image.addProperty("id", "image-" + name);
            image.addProperty("file", root + "images/" + name + ".png");
            JsonObject imageSet = new JsonObject();
            imageSet.addProperty("id", "imageset-" + name);
            imageSet.add("original", image);
            return imageSet;
        } else if (isString(element, "imageurl:")) {
            return new JsonPrimitive(root + "images/" + element.getAsString().substring("imageurl:".length()) + ".png");
        } else if (isString(element, "ref:") && depth < 4) {
            String ref = element.getAsString().substring("ref:".length());
            int slash = ref.lastIndexOf('/');
            JsonObject item = find(itemsOf(ref.substring(0, slash)), ref.substring(slash + 1));
            return item == null ? JsonNull.INSTANCE : expand(item, depth + 1);
        }
        return element;
    }

    private static boolean isString(JsonElement element, String prefix) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith(prefix);
    }

    /** Copies attributes into target; an uploaded image ("image/png;<base64>") is stored and kept as "image:upload-N". */
    private void merge(JsonObject target, JsonObject attributes) {
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            JsonElement value = entry.getValue();
            if (isString(value, "image/") && value.getAsString().contains(";")) {
                String base64 = value.getAsString().substring(value.getAsString().indexOf(';') + 1);
                String name = "upload-" + (uploads.size() + 1);
                uploads.put(name, Base64.getMimeDecoder().decode(base64));
                value = new JsonPrimitive("image:" + name);
            }
            target.add(entry.getKey(), value);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Reply reply;
        synchronized (this) {
            try {
                Integer failure = failures.get(path);
                if (failure != null) {
                    throw new HttpError(failure, "server_error", "The server failed on purpose (failRequests)");
                }
                reply = route(method, path, exchange.getRequestHeaders().getFirst("Authorization"), body);
            } catch (HttpError e) {
                reply = json(e.status, errorBody(e.error, e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = json(500, errorBody("server_error", String.valueOf(e)));
            }
            requestLog.add(method + " /" + path + " " + reply.status);
        }
        if (reply.status == 401) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply route(String method, String path, String authorization, String body) {
        if (path.equals("api/sessions/token") && method.equals("POST")) {
            return token(form(body));
        }
        if (path.startsWith("images/") && method.equals("GET")) {
            return image(path.substring("images/".length()));
        }
        if (path.equals("api/push_registrations") && method.equals("POST")) {
            // The app registers at start even before login, then without a token.
            return pushRegistration(authorization == null ? null : bearer(authorization), attributes(body));
        }
        Token token = bearer(authorization);
        if (path.equals("api/users/forgot") && method.equals("PATCH")) {
            return forgot(attributes(body));
        }
        if (path.startsWith("api/users/reset/") && method.equals("PATCH")) {
            return resetPassword(path.substring("api/users/reset/".length()), attributes(body));
        }
        if (path.equals("api/users") && method.equals("POST")) {
            return register(attributes(body));
        }
        if (path.equals("api/users") || path.startsWith("api/users/")) {
            return users(method, path, account(token, false), body);
        }
        if (path.equals("api/attendances") && method.equals("POST")) {
            return attend(account(token, true), attributes(body));
        }
        for (Map.Entry<String, JsonObject> resource : resources.entrySet()) {
            String resourcePath = resource.getKey();
            if (path.equals(resourcePath) || path.startsWith(resourcePath + "/")) {
                String id = path.equals(resourcePath) ? null : path.substring(resourcePath.length() + 1);
                return resource(method, resourcePath, resource.getValue(), id, token, body);
            }
        }
        throw new HttpError(404, "not_found", "No route for " + method + " /" + path);
    }

    private Reply token(Map<String, String> form) {
        String grantType = form.get("grant_type");
        grantTypes.add(String.valueOf(grantType));
        if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
            return json(401, tokenError("invalid_client", "Unknown client or wrong client secret"));
        }
        if ("password".equals(grantType)) {
            JsonObject account = form.get("username") == null ? null : accountByEmail(form.get("username"));
            if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                return json(400, tokenError("invalid_grant", "Wrong e-mail address or password"));
            }
            return issueToken(account.get("id").getAsString());
        } else if ("refresh_token".equals(grantType)) {
            String accountId = form.get("refresh_token") == null ? null : refreshTokens.remove(form.get("refresh_token"));
            if (accountId == null) {
                return json(400, tokenError("invalid_grant", "The refresh token is unknown or was revoked"));
            }
            return issueToken(accountId);
        } else if ("client_credentials".equals(grantType)) {
            return issueToken(null);
        }
        return json(400, tokenError("unsupported_grant_type", "Unsupported grant_type " + grantType));
    }

    private Reply issueToken(String accountId) {
        String accessToken = newSecret();
        accessTokens.put(accessToken, new Token(accountId, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L));
        JsonObject result = new JsonObject();
        result.addProperty("access_token", accessToken);
        result.addProperty("token_type", "bearer");
        result.addProperty("expires_in", tokenLifetimeSeconds);
        result.addProperty("scope", accountId == null ? "public" : "user");
        if (accountId != null) {
            String refreshToken = newSecret();
            refreshTokens.put(refreshToken, accountId);
            result.addProperty("refresh_token", refreshToken);
        }
        return json(200, result);
    }

    /** The token named by an "Authorization: Bearer ..." header; 401 when missing, unknown or expired. */
    private Token bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new HttpError(401, "invalid_token", "Authentication required");
        }
        String value = authorization.substring("Bearer ".length()).trim();
        Token token = accessTokens.get(value);
        if (token == null || System.currentTimeMillis() >= token.expiresAt) {
            accessTokens.remove(value);
            throw new HttpError(401, "invalid_token", "The access token is unknown or has expired");
        }
        return token;
    }

    /** The account of a user token; 403 for an anonymous token, and for a locked account when unlockedOnly. */
    private JsonObject account(Token token, boolean unlockedOnly) {
        JsonObject account = token.accountId == null ? null : find(accounts, token.accountId);
        if (account == null) {
            throw new HttpError(403, "insufficient_scope", "Please log in first");
        }
        if (unlockedOnly && account.get("locked").getAsBoolean()) {
            throw new HttpError(403, "locked", "This account is locked");
        }
        return account;
    }

    private Reply pushRegistration(Token token, JsonObject attributes) {
        if (!attributes.has("token") || attributes.get("token").isJsonNull()) {
            throw new HttpError(422, "invalid", "A push token is required");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("id", UUID.randomUUID().toString());
        registration.add("platform", attributes.get("platform"));
        registration.add("token", attributes.get("token"));
        registration.addProperty("user_id", token == null ? null : token.accountId);
        pushRegistrations.add(registration);
        JsonObject reply = registration.deepCopy();
        reply.remove("user_id");
        return json(201, reply);
    }

    private Reply forgot(JsonObject attributes) {
        String email = string(attributes, "email");
        passwordResetRequests.add(email);
        JsonObject account = email == null ? null : accountByEmail(email);
        if (account == null) {
            throw new HttpError(404, "not_found", "There is no account with this e-mail address");
        }
        String resetToken = newSecret();
        resetTokens.put(resetToken, account.get("id").getAsString());
        lastResetTokenByEmail.put(email.toLowerCase(), resetToken);
        return json(200, message("A link to reset the password was sent to " + email));
    }

    private Reply resetPassword(String resetToken, JsonObject attributes) {
        String password = checkedPassword(attributes);
        String accountId = resetTokens.remove(resetToken);
        JsonObject account = accountId == null ? null : find(accounts, accountId);
        if (account == null) {
            throw new HttpError(404, "not_found", "This reset link is not valid (any more)");
        }
        account.addProperty("password", password);
        return json(200, message("The password was changed"));
    }

    /** POST api/users: a RegistrationRequest creates an account and its club member. */
    private Reply register(JsonObject attributes) {
        String email = string(attributes, "email");
        if (email == null || email.isEmpty()) {
            throw new HttpError(422, "invalid", "An e-mail address is required");
        }
        String password = checkedPassword(attributes);
        if (accountByEmail(email) != null) {
            throw new HttpError(422, "invalid", "An account with this e-mail address already exists");
        }
        String name = string(attributes, "name");
        if (name == null || name.isEmpty()) {
            name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }
        String id = UUID.randomUUID().toString();
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("name", name);
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("locked", false);
        accounts.add(account);

        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("name", name);
        member.addProperty("email", email);
        member.addProperty("locked", false);
        member.addProperty("inactive", false);
        itemsOf("api/members").add(member);
        return json(201, expand(account, 0));
    }

    /** GET api/users (the own account only), GET api/users/{id|current}, PATCH api/users (own account). */
    private Reply users(String method, String path, JsonObject account, String body) {
        String ownId = account.get("id").getAsString();
        if (method.equals("GET") && path.equals("api/users")) {
            JsonArray list = new JsonArray();
            list.add(expand(account, 0));
            return json(200, list);
        }
        if (method.equals("GET") && path.indexOf('/', "api/users/".length()) < 0) {
            String id = path.substring("api/users/".length());
            if (!id.equals("current") && !id.equals(ownId)) {
                throw new HttpError(404, "not_found", "No user " + id);
            }
            return json(200, expand(account, 0));
        }
        if (method.equals("PATCH") && path.equals("api/users")) {
            JsonObject data = data(body);
            if (data.has("id") && !data.get("id").isJsonNull() && !data.get("id").getAsString().equals(ownId)) {
                throw new HttpError(403, "forbidden", "Only your own account can be changed");
            }
            JsonObject attributes = attributes(data);
            String password = attributes.has("plain_password") ? checkedPassword(attributes) : null;
            String email = string(attributes, "email");
            if (email != null && accountByEmail(email) != null && accountByEmail(email) != account) {
                throw new HttpError(422, "invalid", "An account with this e-mail address already exists");
            }
            if (password != null) {
                account.addProperty("password", password);
            }
            JsonObject changes = attributes.deepCopy();
            for (String serverOwned : new String[]{"id", "plain_password", "password", "locked"}) {
                changes.remove(serverOwned);
            }
            merge(account, changes);
            // The member with the same id is the same person: it shows the same name and picture.
            JsonObject member = find(itemsOf("api/members"), ownId);
            for (String key : changes.keySet()) {
                if (member != null) {
                    member.add(key, account.get(key));
                }
            }
            return json(200, expand(account, 0));
        }
        throw new HttpError(405, "method_not_allowed", method + " /" + path + " is not supported");
    }

    /** POST api/attendances: the user's attendance of an event, added or changed. */
    private Reply attend(JsonObject account, JsonObject attributes) {
        String status = string(attributes, "status");
        if (!"accepted".equals(status) && !"refused".equals(status)) {
            throw new HttpError(422, "invalid", "status must be accepted or refused");
        }
        JsonObject event = find(itemsOf("api/events"), String.valueOf(string(attributes, "event_id")));
        if (event == null) {
            throw new HttpError(404, "not_found", "No event " + string(attributes, "event_id"));
        }
        String user = "ref:api/members/" + account.get("id").getAsString();
        JsonArray attendances = event.getAsJsonArray("attendances");
        for (JsonElement attendance : attendances) {
            if (user.equals(string(attendance.getAsJsonObject(), "user"))) {
                attendance.getAsJsonObject().addProperty("status", status);
                return json(200, expand(attendance, 0));
            }
        }
        JsonObject attendance = new JsonObject();
        attendance.addProperty("id", UUID.randomUUID().toString());
        attendance.addProperty("user", user);
        attendance.addProperty("status", status);
        attendances.add(attendance);
        return json(201, expand(attendance, 0));
    }

    /** An end point of apiservice.json: GET list or item; POST creates, PATCH changes the item whose id is in the body. */
    private Reply resource(String method, String resourcePath, JsonObject resource, String id, Token token, String body) {
        boolean publicRead = "public".equals(string(resource, "access"));
        if (!(publicRead && method.equals("GET") && token.accountId == null)) {
            account(token, true);
        }
        JsonArray items = resource.getAsJsonArray("items");
        if (method.equals("GET") && id == null) {
            return json(200, expand(items, 0));
        }
        if (method.equals("GET") && id.indexOf('/') < 0) {
            JsonObject item = find(items, id);
            if (item == null) {
                throw new HttpError(404, "not_found", "No item " + id + " in " + resourcePath);
            }
            return json(200, expand(item, 0));
        }
        if (method.equals("POST") && id == null) {
            JsonObject item = new JsonObject();
            item.addProperty("id", UUID.randomUUID().toString());
            JsonObject attributes = attributes(body).deepCopy();
            attributes.remove("id");
            merge(item, attributes);
            items.add(item);
            return json(201, expand(item, 0));
        }
        if (method.equals("PATCH") && id == null) {
            JsonObject data = data(body);
            String itemId = string(data, "id");
            JsonObject item = itemId == null ? null : find(items, itemId);
            if (item == null) {
                throw new HttpError(itemId == null ? 422 : 404, "not_found", "No item " + itemId + " in " + resourcePath);
            }
            JsonObject attributes = attributes(data).deepCopy();
            attributes.remove("id");
            merge(item, attributes);
            return json(200, expand(item, 0));
        }
        throw new HttpError(405, "method_not_allowed", method + " /" + resourcePath + (id == null ? "" : "/" + id) + " is not supported");
    }

    private Reply image(String file) {
        String name = file.replaceFirst("\\.[A-Za-z]+$", "");
        if (!name.matches("[A-Za-z0-9_-]+")) {
            throw new HttpError(404, "not_found", "No image " + file);
        }
        byte[] uploaded = uploads.get(name);
        if (uploaded != null) {
            boolean jpeg = uploaded.length > 1 && (uploaded[0] & 0xff) == 0xff && (uploaded[1] & 0xff) == 0xd8;
            return new Reply(200, jpeg ? "image/jpeg" : "image/png", uploaded);
        }
        // One colour per name, kept light enough for text drawn over it.
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        return new Reply(200, "image/png", Png.solid(240, 160, rgb));
    }

    // ---- helpers ----

    /** The "data" object of a JSON:API-like request body {"data": {"type", "attributes", "id"}}. */
    private JsonObject data(String body) {
        try {
            return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        } catch (RuntimeException e) {
            throw new HttpError(400, "invalid_request", "The body is not {\"data\": {...}} JSON");
        }
    }

    private JsonObject attributes(String body) {
        return attributes(data(body));
    }

    private static JsonObject attributes(JsonObject data) {
        if (data == null) {
            throw new HttpError(400, "invalid_request", "The body has no data");
        }
        JsonObject attributes = data.getAsJsonObject("attributes");
        return attributes == null ? new JsonObject() : attributes;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String checkedPassword(JsonObject attributes) {
        String password = string(attributes, "plain_password");
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new HttpError(422, "invalid", "The password must have at least " + MIN_PASSWORD_LENGTH + " characters");
        }
        return password;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static JsonObject errorBody(String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("message", message);
        JsonArray errors = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("message", message);
        errors.add(item);
        body.add("errors", errors);
        return body;
    }

    private static JsonObject tokenError(String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_message", message);
        return body;
    }

    private static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    /** Starts the server alone: port from the first argument, else -Dstubserver.port, else 8765. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        StubApiServer stub = new StubApiServer(port).start();
        System.out.println("Stand-in club API server listening at " + stub.getRoot());
        System.out.println("OAuth client: " + stub.clientId + " / " + stub.clientSecret);
        System.out.println("Accounts (e-mail / password):");
        synchronized (stub) {
            for (JsonElement element : stub.accounts) {
                JsonObject account = element.getAsJsonObject();
                System.out.println("  " + account.get("email").getAsString() + " / " + account.get("password").getAsString()
                        + (account.get("locked").getAsBoolean() ? "  (locked)" : ""));
            }
        }
        System.out.println("Stop it with Ctrl-C.");
    }
}
