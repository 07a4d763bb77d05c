// Stand-in for the app's REST server, used by runs and tests on this machine. It listens on
// 127.0.0.1 on a free port, keeps all state in memory and answers the endpoints the app's Retrofit
// interfaces call, at the same paths, with the same JSON field names.
//
//   MembersServer server = new MembersServer();
//   String baseUrl = server.start();   // e.g. "http://127.0.0.1:41234/api/v1.0/", ends with '/' as Retrofit wants
//   System.setProperty("com.sarcs.members.baseUrl", baseUrl);   // the app's base URL setting
//   ...
//   server.stop();
//
// The endpoints sit under the path of the app's own base URL ("/api/v1.0/"); new
// MembersServer("/") serves them at the root instead.
//
// The app's authenticated client allows TLS only (ConnectionSpec.MODERN_TLS). For it, startHttps()
// serves the same endpoints over HTTPS with a throw-away certificate that the client trusts through
// trustManager()/sslSocketFactory() (and certificatePin() when it pins).
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localserver.Router.Reply;

public class MembersServer {

    private final Store store = new Store();
    private final Router router = new Router();
    private final AmbulanceHandlers ambulance;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private LocalTls tls;
    private final String basePath;

    public MembersServer() {
        this("/api/v1.0/");
    }

    /** basePath: the path the endpoints sit under, starting and ending with '/'. */
    public MembersServer(String basePath) {
        String path = basePath.startsWith("/") ? basePath : "/" + basePath;
        this.basePath = path.endsWith("/") ? path : path + "/";
        // Order matters where patterns overlap: fixed paths are added before "{id}" ones.
        new AuthHandlers(store).routes(router);
        UserHandlers users = new UserHandlers(store);
        new HubHandlers(store, users).routes(router);
        users.routes(router);
        new PhotoHandlers(store).routes(router);
        new NotificationHandlers(store).routes(router);
        new MessageHandlers(store).routes(router);
        new CommunityHandlers(store).routes(router);
        new OrganizationHandlers(store, users).routes(router);
        new CatalogHandlers(store).routes(router);
        new MarketHandlers(store).routes(router);
        new PaymentHandlers(store).routes(router);
        new ContentHandlers(store).routes(router);
        new WalletHandlers(store).routes(router);
        (ambulance = new AmbulanceHandlers(store)).routes(router);
        new EnrollmentHandlers(store).routes(router);
        new FilesHandlers(store).routes(router);
        FeedHandlers feed = new FeedHandlers(store);
        new EventHandlers(store, feed).routes(router);
        feed.routes(router);
    }

    /** Starts listening (plain HTTP) on a free port of 127.0.0.1 and returns the base URL. */
    public synchronized String start() throws IOException {
        return start(false);
    }

    /** Starts listening (HTTPS, self-signed) on a free port of 127.0.0.1 and returns the base URL. */
    public synchronized String startHttps() throws IOException {
        return start(true);
    }

    private String start(boolean https) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
        if (https) {
            tls = LocalTls.create();
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext(basePath, this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        baseUrl = (https ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + basePath;
        synchronized (store) {
            store.baseUrl = baseUrl;
        }
        return baseUrl;
    }

    /** After startHttps: a trust manager that trusts this server's certificate only. */
    public synchronized javax.net.ssl.X509TrustManager trustManager() {
        return tls == null ? null : tls.trustManager();
    }

    /** After startHttps: a client socket factory that trusts this server's certificate only. */
    public synchronized javax.net.ssl.SSLSocketFactory sslSocketFactory() {
        return tls == null ? null : tls.socketFactory();
    }

    /**
     * After startHttps: writes a JKS trust store (password "changeit") holding only this server's
     * certificate. Pointing the system property javax.net.ssl.trustStore at it (type JKS) makes
     * clients that use the JVM's default trust, such as OkHttp built without sslSocketFactory,
     * trust this server.
     */
    public synchronized java.io.File writeTrustStore(java.io.File file) throws IOException {
        if (tls == null) {
            throw new IllegalStateException("startHttps() first");
        }
        tls.writeTrustStore(file, "changeit".toCharArray());
        return file;
    }

    /** After startHttps: the certificate's pin for OkHttp's CertificatePinner ("sha256/..."). */
    public synchronized String certificatePin() {
        return tls == null ? null : tls.pin();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The URL start() returned, or null before start. */
    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The verification code last sent to an email address or phone number (E.164, e.g.
     * "+254712345678"). The real server mails or texts it; here a test reads it, as a user reads
     * their inbox. Null when none is pending.
     */
    public String getSentCode(String emailOrPhone) {
        synchronized (store) {
            String key = emailOrPhone == null ? null
                    : emailOrPhone.startsWith("+") ? "+" + Store.digits(emailOrPhone) : Store.emailKey(emailOrPhone);
            return key == null ? null : store.codes.get(key);
        }
    }

    /**
     * Lets the access tokens given out so far run out, as their lifetime passing would: they are
     * refused with 401 invalid_token from now on, while refresh tokens keep working.
     */
    public void expireAccessTokens() {
        synchronized (store) {
            store.accessTokenExpiry.replaceAll((token, expiry) -> 0L);
        }
    }

    /** Replaces the configuration GET configuration returns (a JSON object, the app's AppConfiguration). */
    public void setConfiguration(String json) {
        synchronized (store) {
            store.configuration = new Gson().fromJson(json, JsonObject.class);
        }
    }

    /** Sets the versions GET upgrade/verifyUpgradeRequired reports. */
    public void setVersions(String supportedVersion, String recommendedVersion) {
        synchronized (store) {
            store.supportedVersion = supportedVersion;
            store.recommendedVersion = recommendedVersion;
        }
    }

    /**
     * Adds an organization (a JSON object with the app's Organization fields, e.g. name, type,
     * about, logo) and returns its id (the one given, else a new one). The app itself creates none.
     */
    public String addOrganization(String json) {
        synchronized (store) {
            JsonObject organization = new Gson().fromJson(json, JsonObject.class);
            String id = Store.string(organization, "id") != null ? Store.string(organization, "id") : store.newId();
            organization.addProperty("id", id);
            store.organizations.put(id, organization);
            return id;
        }
    }

    /**
     * Adds a banner (the app's Banner fields; "organizationId" limits it to one organization) and
     * returns its id (the one given, else a new one).
     */
    public String addBanner(String json) {
        synchronized (store) {
            JsonObject banner = new Gson().fromJson(json, JsonObject.class);
            String id = Store.string(banner, "id") != null ? Store.string(banner, "id") : store.newId();
            banner.addProperty("id", id);
            store.banners.add(banner);
            return id;
        }
    }

    /**
     * Adds an item of a type the app lists but never creates itself (a project, training, hotel,
     * product, game ...: a JSON object with the app's FeedItem fields and its FeedType number as
     * "type") and returns its id (the one given, else a new one). GET search and the item routes
     * serve it with the items the app posts.
     */
    public String addItem(String json) {
        synchronized (store) {
            JsonObject item = new Gson().fromJson(json, JsonObject.class);
            String id = Store.string(item, "id") != null ? Store.string(item, "id") : store.newId();
            item.addProperty("id", id);
            if (!item.has("date")) {
                item.addProperty("date", Store.now());
            }
            item.addProperty("createdDate", Store.now());
            store.items.put(id, FeedHandlers.withLists(item));
            return id;
        }
    }

    /** Offers one more language (GET locales; PUT me/locale accepts it). The default offers "en". */
    public void addLocale(String locale) {
        synchronized (store) {
            if (!store.locales.contains(locale)) {
                store.locales.add(locale);
            }
        }
    }

    /** Adds a membership plan (the app's MembershipPlan fields) and returns its id (the given one, else a new one). */
    public String addMembershipPlan(String json) {
        synchronized (store) {
            JsonObject plan = new Gson().fromJson(json, JsonObject.class);
            String id = Store.string(plan, "id") != null ? Store.string(plan, "id") : store.newId();
            plan.addProperty("id", id);
            store.membershipPlans.put(id, plan);
            return id;
        }
    }

    /**
     * Adds a volunteering opportunity (the app's Community fields, "ownerId" its organizer) and
     * returns its id; the app creates none. GET volunteers lists it.
     */
    public String addVolunteering(String json) {
        synchronized (store) {
            return EnrollmentHandlers.addVolunteering(store, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /**
     * Adds a product (the app's FeedItem2 and Listing fields: name, price, quantity, organization
     * {id} ...) and returns its id; the app creates none. GET search?type=9 lists it.
     */
    public String addProduct(String json) {
        synchronized (store) {
            return MarketHandlers.add(store, MarketHandlers.PRODUCT, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /** Adds a hotel (the app's FeedItem2 fields: name, description, location, externalUrl ...) and returns its id. */
    public String addHotel(String json) {
        synchronized (store) {
            return MarketHandlers.add(store, MarketHandlers.HOTEL, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /** Adds a job (the app's FeedItem2 fields: name, description, positionType, organization {id} ...) and returns its id. */
    public String addPosition(String json) {
        synchronized (store) {
            return MarketHandlers.add(store, MarketHandlers.POSITION, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /**
     * Adds a tender (the app's Tender fields: name, description, tenderType, endDate, organization
     * {id}; "author": {"id": ...} makes a user its author) and returns its id.
     */
    public String addTender(String json) {
        synchronized (store) {
            JsonObject tender = new Gson().fromJson(json, JsonObject.class);
            if (!tender.has("offers")) {
                // as lists show it; GET tenders/{id} adds the offers the viewer may see
                tender.add("offers", Store.page(new java.util.ArrayList<>(), 0, 0));
            }
            return MarketHandlers.add(store, MarketHandlers.TENDER, tender);
        }
    }

    /** Adds a game (the app's GameDetails fields: name, startDate, stadium, zoneTickets [{zoneName, remainingTickets, ticketPrice}]) and returns its id. */
    public String addGame(String json) {
        synchronized (store) {
            return MarketHandlers.add(store, MarketHandlers.GAME, new Gson().fromJson(json, JsonObject.class));
        }
    }

    /** Adds a player (the app's MemberProfile fields: name, avatar, jobTitle) to GET players; returns its id. */
    public String addPlayer(String json) {
        synchronized (store) {
            JsonObject player = new Gson().fromJson(json, JsonObject.class);
            player.addProperty("id", Store.string(player, "id") != null ? Store.string(player, "id") : store.newId());
            store.players.add(player);
            return Store.string(player, "id");
        }
    }

    /** Adds a match (the app's MatchInfo fields: homeTeamId, homeTeamName, awayTeamId, venue ...) to GET matches. */
    public void addMatch(String json) {
        synchronized (store) {
            store.matches.add(new Gson().fromJson(json, JsonObject.class));
        }
    }

    /** Adds an ambulance cover plan (the app's ambulance MembershipPlan fields, "id" its plan type number). */
    public String addAmbulancePlan(String json) {
        synchronized (store) {
            return ambulance.addPlan(new Gson().fromJson(json, JsonObject.class));
        }
    }

    /**
     * Adds a shared file (the app's FileDto fields: name, mimeType, url, thumbnail, source; plus
     * "authorId", and "kind":"link" for a link) and returns its id (the one given, else a new one).
     */
    public String addFile(String json) {
        synchronized (store) {
            JsonObject file = new Gson().fromJson(json, JsonObject.class);
            String id = Store.string(file, "id") != null ? Store.string(file, "id") : store.newId();
            file.addProperty("id", id);
            if (!file.has("createdDate")) {
                file.addProperty("createdDate", Store.now());
            }
            store.files.put(id, file);
            return id;
        }
    }

    /** Stores a photo (its bytes and content type) as POST photos/upload does and returns its address (GET photos/{id}). */
    public String addPhoto(byte[] bytes, String contentType) {
        synchronized (store) {
            String id = store.newId();
            store.photos.put(id, bytes);
            store.photoTypes.put(id, contentType);
            return store.baseUrl + "photos/" + id;
        }
    }

    /** The support letters received (POST support and support/register), oldest first, as JSON. */
    public String supportLetters() {
        synchronized (store) {
            return new Gson().toJson(store.supportLetters);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readBody(exchange.getRequestBody());
            Reply reply;
            synchronized (store) {
                reply = router.dispatch(store, exchange.getRequestMethod().toUpperCase(java.util.Locale.US),
                        relativePath(exchange.getRequestURI().getRawPath()), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders(), body);
            }
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            byte[] bytes = reply.bytes != null ? reply.bytes
                    : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
            if (reply.contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            }
            if (bytes.length == 0) {
                exchange.sendResponseHeaders(reply.status, -1);
            } else {
                exchange.sendResponseHeaders(reply.status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (RuntimeException e) {
            byte[] bytes = ("{\"error\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The request path below basePath (the context only receives paths that start with it). */
    private String relativePath(String rawPath) {
        return rawPath.startsWith(basePath) ? rawPath.substring(basePath.length()) : "";
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }
}
