// Stand-in for the app's REST server, used by runs and tests on this machine: the market and the
// organisations' other offers. Hotels (FeedType 6) read; jobs (PositionApi, FeedType 16) read,
// applied for, kept as favourites; tenders (TenderApi, FeedType 18) read, favoured, offered for,
// and their offers (FeedType 19) read, changed, cancelled or answered; games (TicketApi, FeedType
// 22) read, free tickets given, paid tickets issued on a paid card checkout (ticketsPaid, from
// PaymentHandlers), the user's tickets listed per game and scanned, and licences of the game's
// organization scanned; products (ProductApi, FeedType 9) read, pre-ordered and bought (productPaid,
// from PaymentHandlers); coupons (CouponApi, FeedType 20) created, read, changed, deleted and redeemed.
// Items live in the store's item list with their FeedType number, so GET search lists them; the
// app creates no hotels, jobs, tenders, games or products, so a test adds them with
// MembersServer.addHotel, addPosition, addTender, addGame and addProduct; offers come from the
// app's POST tenders/{id}/apply. Players and matches (PlayerListRequest, MatchesApi) are listed in
// pages as a test added them (addPlayer, addMatch).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MarketHandlers {

    static final int HOTEL = 6;
    static final int PRODUCT = 9;
    static final int POSITION = 16;
    static final int TENDER = 18;
    static final int OFFER = 19;
    static final int COUPON = 20;
    static final int GAME = 22;

    private final Store store;
    /** Position id -> applications (ContactRequest bodies with the applicant's id). */
    private final Map<String, List<JsonObject>> applications = new HashMap<>();
    /** Pre-orders taken, in order. */
    private final List<JsonObject> preorders = new ArrayList<>();

    MarketHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "boma-hotels/{id}", this::hotel);
        router.authed("GET", "players", call -> Reply.json(Store.page(store.players, call.queryInt("skip", 0), call.queryInt("take", 0))));
        router.authed("GET", "matches", call -> Reply.json(Store.page(store.matches, call.queryInt("skip", 0), call.queryInt("take", 0))));
        router.authed("GET", "positions/{id}", this::position);
        router.authed("DELETE", "positions/{id}", this::deletePosition);
        router.authed("POST", "positions/{id}/apply", this::apply);
        router.authed("POST", "positions/{id}/favorite", call -> favorite(call, true));
        router.authed("DELETE", "positions/{id}/favorite", call -> favorite(call, false));
        router.authed("GET", "tenders/types", this::tenderTypes);
        router.authed("GET", "tenders/offers/{id}", this::offer);
        router.authed("PUT", "tenders/offers/{id}", this::updateOffer);
        router.authed("PUT", "tenders/offers/{id}/change", this::changeOffer);
        router.authed("GET", "tenders/{id}", this::tender);
        router.authed("DELETE", "tenders/{id}", this::deleteTender);
        router.authed("POST", "tenders/{id}/favorite", call -> favoriteTender(call, true));
        router.authed("DELETE", "tenders/{id}/favorite", call -> favoriteTender(call, false));
        router.authed("POST", "tenders/{id}/apply", this::applyForTender);
        router.authed("GET", "games/my_tickets", this::myGames);
        router.authed("GET", "games/{id}", this::game);
        router.authed("GET", "games/{id}/my_tickets", this::myTickets);
        router.authed("POST", "games/{id}/tickets", this::getTickets);
        router.authed("POST", "games/{id}/tickets/scan", this::scanTicket);
        router.authed("POST", "games/{id}/licenses/scan", this::scanLicence);
        router.authed("GET", "products/{id}", this::product);
        router.authed("POST", "preorders/product/checkout", this::preorder);
        router.authed("POST", "coupons", this::createCoupon);
        router.authed("GET", "coupons/{id}", this::coupon);
        router.authed("PUT", "coupons/{id}", this::updateCoupon);
        router.authed("DELETE", "coupons/{id}", this::deleteCoupon);
        router.authed("PUT", "coupons/{id}/checkout", this::redeemCoupon);
    }

    /** Adds an item of the given FeedType that the app never creates; answers its id. */
    static String add(Store store, int type, JsonObject item) {
        String id = Store.string(item, "id") != null ? Store.string(item, "id") : store.newId();
        item.addProperty("id", id);
        item.addProperty("type", type);
        if (!item.has("createdDate")) {
            item.addProperty("createdDate", Store.now());
        }
        store.items.put(id, FeedHandlers.withLists(item));
        return id;
    }

    private JsonObject item(String id, int type) {
        JsonObject item = store.items.get(id);
        return item != null && Integer.valueOf(type).equals(FeedHandlers.typeOf(item)) ? item : null;
    }

    /** The item with its organization as the store holds it now. */
    private JsonObject withOrganization(JsonObject item) {
        JsonObject view = item.deepCopy();
        JsonElement organization = item.get("organization");
        String organizationId = organization != null && organization.isJsonObject()
                ? Store.string(organization.getAsJsonObject(), "id") : Store.string(item, "organization");
        if (organizationId != null && store.organizations.containsKey(organizationId)) {
            view.add("organization", store.organizations.get(organizationId).deepCopy());
        }
        return view;
    }

    /** The item with its organization and what the viewer may do with it, as a feed item (ContentHandlers.itemActions). */
    private JsonObject withActions(JsonObject item, String viewerId) {
        JsonObject view = withOrganization(item);
        ContentHandlers.itemActions(store, item, viewerId, view);
        return view;
    }

    // ---- hotels

    /** GET boma-hotels/{id}: one hotel (FeedItem2: name, description, location, externalUrl ...), or 404. */
    private Reply hotel(Call call) {
        JsonObject hotel = item(call.param("id"), HOTEL);
        return hotel == null ? Reply.error(404, "Hotel not found") : Reply.json(withActions(hotel, call.userId));
    }

    // ---- positions (jobs)

    private JsonObject positionView(JsonObject position, String viewerId) {
        JsonObject view = withOrganization(position);
        String id = Store.string(position, "id");
        view.addProperty("follows", store.favorites.getOrDefault(id, new LinkedHashSet<>()).contains(viewerId));
        boolean applied = false;
        for (JsonObject application : applications.getOrDefault(id, new ArrayList<>())) {
            applied |= viewerId.equals(Store.string(application, "userId"));
        }
        view.addProperty("isApplied", applied);
        String[] actions = viewerId.equals(FeedHandlers.authorOf(position)) ? new String[]{"DELETE"} : new String[0];
        view.add("permissions", FeedHandlers.actions(actions));
        return view;
    }

    /** GET positions/{id}: one job (FeedItem2: name, description, positionType, organization ...), or 404. */
    private Reply position(Call call) {
        JsonObject position = item(call.param("id"), POSITION);
        return position == null ? Reply.error(404, "Position not found") : Reply.json(positionView(position, call.userId));
    }

    /** DELETE positions/{id}: its author removes the job. */
    private Reply deletePosition(Call call) {
        JsonObject position = item(call.param("id"), POSITION);
        if (position == null) {
            return Reply.error(404, "Position not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(position))) {
            return Reply.error(403, "Only the author can delete this position");
        }
        store.items.remove(call.param("id"));
        return Reply.noContent();
    }

    /** POST positions/{id}/apply (ContactRequest: description, email, phoneFormatted): the user's application. */
    private Reply apply(Call call) {
        JsonObject position = item(call.param("id"), POSITION);
        if (position == null) {
            return Reply.error(404, "Position not found");
        }
        JsonObject application = call.object().deepCopy();
        String description = Store.string(application, "description");
        if (description == null || description.trim().isEmpty() || Store.string(application, "email") == null) {
            return Reply.error(400, "A cover text and an e-mail address are required");
        }
        application.addProperty("id", store.newId());
        application.addProperty("userId", call.userId);
        application.addProperty("createdDate", Store.now());
        applications.computeIfAbsent(call.param("id"), k -> new ArrayList<>()).add(application);
        return Reply.json(application);
    }

    /** POST and DELETE positions/{id}/favorite: the user keeps the job as a favourite, or not. */
    private Reply favorite(Call call, boolean favorite) {
        if (item(call.param("id"), POSITION) == null) {
            return Reply.error(404, "Position not found");
        }
        Set<String> users = store.favorites.computeIfAbsent(call.param("id"), k -> new LinkedHashSet<>());
        if (favorite) {
            users.add(call.userId);
        } else {
            users.remove(call.userId);
        }
        return Reply.noContent();
    }

    // ---- tenders and offers

    /** The offer's sender and the tender's author may see an offer. */
    private boolean seesOffer(JsonObject offer, String viewerId) {
        JsonObject tender = store.items.get(Store.string(offer, "tenderId"));
        return viewerId.equals(FeedHandlers.authorOf(offer)) || (tender != null && viewerId.equals(FeedHandlers.authorOf(tender)));
    }

    private JsonObject offerView(JsonObject offer) {
        JsonObject view = withOrganization(offer);
        String organizationId = Store.string(offer, "organizationId");
        if (organizationId != null && store.organizations.containsKey(organizationId)) {
            view.add("organization", store.organizations.get(organizationId).deepCopy());
        }
        JsonObject tender = store.items.get(Store.string(offer, "tenderId"));
        if (tender != null) {
            view.add("tender", withOrganization(tender));
        }
        return view;
    }

    private JsonObject tenderView(JsonObject tender, String viewerId) {
        JsonObject view = withOrganization(tender);
        String id = Store.string(tender, "id");
        if (store.users.containsKey(FeedHandlers.authorOf(tender))) {
            view.add("author", store.member(FeedHandlers.authorOf(tender)));
        }
        view.addProperty("isFavorite", store.favorites.getOrDefault(id, new LinkedHashSet<>()).contains(viewerId));
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            if (Integer.valueOf(OFFER).equals(FeedHandlers.typeOf(item)) && id.equals(Store.string(item, "tenderId"))
                    && seesOffer(item, viewerId)) {
                JsonObject offer = withOrganization(item);
                offers.add(offer);
            }
        }
        view.add("offers", Store.page(offers, 0, 0));
        String[] actions = viewerId.equals(FeedHandlers.authorOf(tender)) ? new String[]{"DELETE"} : new String[]{"APPLY"};
        view.add("permissions", FeedHandlers.actions(actions));
        return view;
    }

    /** GET tenders/types: the tender types the tenders carry, {count, data: [{name, order}]}. */
    private Reply tenderTypes(Call call) {
        List<JsonObject> types = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject item : store.items.values()) {
            String type = Store.string(item, "tenderType");
            if (Integer.valueOf(TENDER).equals(FeedHandlers.typeOf(item)) && type != null && seen.add(type)) {
                JsonObject tenderType = new JsonObject();
                tenderType.addProperty("name", type);
                tenderType.addProperty("order", seen.size());
                types.add(tenderType);
            }
        }
        return Reply.json(Store.page(types, 0, 0));
    }

    /** GET tenders/{id}: one tender with the offers the viewer may see, or 404. */
    private Reply tender(Call call) {
        JsonObject tender = item(call.param("id"), TENDER);
        return tender == null ? Reply.error(404, "Tender not found") : Reply.json(tenderView(tender, call.userId));
    }

    /** DELETE tenders/{id}: its author removes the tender. */
    private Reply deleteTender(Call call) {
        JsonObject tender = item(call.param("id"), TENDER);
        if (tender == null) {
            return Reply.error(404, "Tender not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(tender))) {
            return Reply.error(403, "Only the author can delete this tender");
        }
        store.items.remove(call.param("id"));
        return Reply.noContent();
    }

    /** POST and DELETE tenders/{id}/favorite. */
    private Reply favoriteTender(Call call, boolean favorite) {
        if (item(call.param("id"), TENDER) == null) {
            return Reply.error(404, "Tender not found");
        }
        Set<String> users = store.favorites.computeIfAbsent(call.param("id"), k -> new LinkedHashSet<>());
        if (favorite) {
            users.add(call.userId);
        } else {
            users.remove(call.userId);
        }
        return Reply.noContent();
    }

    private static String invalidOffer(JsonObject offer) {
        for (String key : new String[]{"name", "description"}) {
            String value = Store.string(offer, key);
            if (value == null || value.trim().isEmpty()) {
                return key + " is required";
            }
        }
        return null;
    }

    /** POST tenders/{id}/apply (Offer: name, description, email, phoneFormatted, organizationId ...): a new offer. */
    private Reply applyForTender(Call call) {
        JsonObject tender = item(call.param("id"), TENDER);
        if (tender == null) {
            return Reply.error(404, "Tender not found");
        }
        JsonObject offer = call.object().deepCopy();
        String problem = invalidOffer(offer);
        if (problem != null) {
            return Reply.error(400, problem);
        }
        offer.remove("id");
        offer.remove("tender");
        offer.addProperty("tenderId", call.param("id"));
        offer.add("author", store.member(call.userId));
        offer.addProperty("statusEnum", "OPEN");
        offer.addProperty("date", Store.now());
        offer.addProperty("updatedDate", Store.now());
        add(store, OFFER, offerView(offer));
        return Reply.noContent();
    }

    /** GET tenders/offers/{id}: an offer its sender or the tender's author may see, or 404. */
    private Reply offer(Call call) {
        JsonObject offer = item(call.param("id"), OFFER);
        return offer == null || !seesOffer(offer, call.userId) ? Reply.error(404, "Offer not found") : Reply.json(offerView(offer));
    }

    /** PUT tenders/offers/{id} (Offer): its sender changes the offer; answers it. */
    private Reply updateOffer(Call call) {
        JsonObject offer = item(call.param("id"), OFFER);
        if (offer == null || !seesOffer(offer, call.userId)) {
            return Reply.error(404, "Offer not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(offer))) {
            return Reply.error(403, "Only the sender can change this offer");
        }
        JsonObject changes = call.object();
        String problem = invalidOffer(changes);
        if (problem != null) {
            return Reply.error(400, problem);
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("id") && !key.equals("author") && !key.equals("tender") && !key.equals("tenderId")
                    && !key.equals("statusEnum") && !key.equals("type")) {
                offer.add(key, entry.getValue().deepCopy());
            }
        }
        offer.addProperty("updatedDate", Store.now());
        return Reply.json(offerView(offer));
    }

    /**
     * PUT tenders/offers/{id}/change?statusEnum=: the sender cancels (CANCELED); the tender's author
     * marks it DETAILS_DISCOVERED, APPROVED or DECLINED.
     */
    private Reply changeOffer(Call call) {
        JsonObject offer = item(call.param("id"), OFFER);
        if (offer == null || !seesOffer(offer, call.userId)) {
            return Reply.error(404, "Offer not found");
        }
        String status = call.query("statusEnum");
        boolean sender = call.userId.equals(FeedHandlers.authorOf(offer));
        boolean allowed = "CANCELED".equals(status) ? sender
                : !sender && Arrays.asList("DETAILS_DISCOVERED", "APPROVED", "DECLINED").contains(status);
        if (!allowed) {
            return Reply.error(403, "This change is not yours to make");
        }
        offer.addProperty("statusEnum", status);
        offer.addProperty("updatedDate", Store.now());
        return Reply.noContent();
    }

    // ---- games and tickets

    private static List<JsonObject> tickets(Store store, String gameId) {
        return store.ticketsByGame.computeIfAbsent(gameId, k -> new ArrayList<>());
    }

    private List<JsonObject> tickets(String gameId) {
        return tickets(store, gameId);
    }

    private static JsonObject zone(JsonObject game, String zoneName) {
        JsonElement zones = game.get("zoneTickets");
        if (zones != null && zones.isJsonArray()) {
            for (JsonElement zone : zones.getAsJsonArray()) {
                if (zone.isJsonObject() && String.valueOf(zoneName).equals(Store.string(zone.getAsJsonObject(), "zoneName"))) {
                    return zone.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user's tickets of the game. */
    private List<JsonObject> ticketsOf(String gameId, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ticket : tickets(gameId)) {
            if (userId.equals(Store.string(ticket, "userId"))) {
                mine.add(ticket);
            }
        }
        return mine;
    }

    /**
     * GET games/{id}: one game (FeedItem2 with GameDetails: name, startDate, stadium, zoneTickets ...;
     * ordered: the viewer's tickets; limitTicketAmount false unless the game has a limit), or 404.
     */
    private Reply game(Call call) {
        JsonObject game = item(call.param("id"), GAME);
        if (game == null) {
            return Reply.error(404, "Game not found");
        }
        JsonObject view = withOrganization(game);
        view.addProperty("ordered", ticketsOf(call.param("id"), call.userId).size());
        if (!view.has("limitTicketAmount")) {
            view.addProperty("limitTicketAmount", false);
        }
        return Reply.json(view);
    }

    /** Takes that many tickets of the zone off what is left and gives them to the user; answers them. */
    private static JsonArray give(Store store, String gameId, JsonObject zone, String userId, int amount) {
        zone.addProperty("remainingTickets", zone.get("remainingTickets").getAsInt() - amount);
        JsonArray given = new JsonArray();
        for (int i = 0; i < amount; i++) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketNumber", store.newCode() + store.newCode().substring(0, 4));
            ticket.addProperty("zoneName", Store.string(zone, "zoneName"));
            ticket.addProperty("userId", userId);
            ticket.addProperty("ticketCreatedDate", Store.now());
            ticket.addProperty("redeemed", false);
            tickets(store, gameId).add(ticket);
            given.add(ticket);
        }
        return given;
    }

    /**
     * POST games/{id}/tickets (TicketZones {zones: [{zoneName, ticketAmount}]}): the user's free
     * tickets; a zone with a price is bought through a checkout instead (402).
     */
    private Reply getTickets(Call call) {
        JsonObject game = item(call.param("id"), GAME);
        if (game == null) {
            return Reply.error(404, "Game not found");
        }
        JsonElement zones = call.object().get("zones");
        if (zones == null || !zones.isJsonArray() || zones.getAsJsonArray().size() == 0) {
            return Reply.error(400, "Choose a zone and a number of tickets");
        }
        for (JsonElement element : zones.getAsJsonArray()) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject zone = zone(game, Store.string(wanted, "zoneName"));
            int amount = wanted.get("ticketAmount").getAsInt();
            if (zone == null) {
                return Reply.error(404, "Zone not found");
            }
            if (zone.has("ticketPrice") && zone.get("ticketPrice").getAsDouble() > 0) {
                return Reply.error(402, "Tickets of this zone are paid");
            }
            if (amount <= 0 || amount > zone.get("remainingTickets").getAsInt()) {
                return Reply.error(400, "Not enough tickets left");
            }
        }
        JsonArray given = new JsonArray();
        for (JsonElement element : zones.getAsJsonArray()) {
            JsonObject wanted = element.getAsJsonObject();
            given.addAll(give(store, call.param("id"), zone(game, Store.string(wanted, "zoneName")), call.userId,
                    wanted.get("ticketAmount").getAsInt()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", given.size());
        answer.add("data", given);
        return Reply.json(answer);
    }

    /**
     * A paid card checkout of tickets (PaymentHandlers, POST payments/{system}/game/checkout with
     * PaymentRequest2 gameId, zoneName, quantity): the payer gets that many tickets of the zone,
     * as far as the zone has some left.
     */
    static void ticketsPaid(Store store, String userId, JsonObject request) {
        String gameId = Store.string(request, "gameId");
        JsonObject game = gameId == null ? null : store.items.get(gameId);
        if (game == null || !Integer.valueOf(GAME).equals(FeedHandlers.typeOf(game))) {
            return;
        }
        JsonObject zone = zone(game, Store.string(request, "zoneName"));
        if (zone != null && request.has("quantity")) {
            give(store, gameId, zone, userId, Math.min(request.get("quantity").getAsInt(), zone.get("remainingTickets").getAsInt()));
        }
    }

    /** The ticket as the app's GameTicket reads it: the game's name, dates, stadium and cover, its zone's price, its QR image. */
    private JsonObject ticketView(JsonObject game, JsonObject ticket) {
        JsonObject view = new JsonObject();
        view.addProperty("id", Store.string(ticket, "ticketNumber"));
        view.addProperty("gameId", Store.string(game, "id"));
        view.addProperty("gameName", Store.string(game, "name"));
        Store.copy(game, view, "startDate");
        Store.copy(game, view, "endDate");
        Store.copy(game, view, "cover");
        JsonElement stadium = game.get("stadium");
        if (stadium != null && stadium.isJsonObject()) {
            view.addProperty("stadiumName", Store.string(stadium.getAsJsonObject(), "name"));
        }
        view.addProperty("zoneName", Store.string(ticket, "zoneName"));
        JsonObject zone = zone(game, Store.string(ticket, "zoneName"));
        view.addProperty("ticketPrice", zone != null && zone.has("ticketPrice") ? zone.get("ticketPrice").getAsDouble() : 0);
        view.addProperty("ticketNumber", Store.string(ticket, "ticketNumber"));
        view.addProperty("purchasedBy", Store.displayName(store.users.get(Store.string(ticket, "userId"))));
        view.addProperty("qrCodeImage", codeImage(Store.string(ticket, "ticketNumber")));
        return view;
    }

    /**
     * The ticket number drawn as a Base64 PNG (qrCodeImage): one row of black and white squares, the
     * bits of its characters. No scanner reads it; the app only shows it.
     */
    private static String codeImage(String number) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(number.length() * 8, 1,
                java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < number.length() * 8; i++) {
            image.setRGB(i, 0, (number.charAt(i / 8) >> (7 - i % 8) & 1) == 1 ? 0 : 0xFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /**
     * GET games/my_tickets?skip&take: GameSummaryResponse {count, data: [{gameId, gameName, startDate,
     * cover, totalTickets, totalAmount}]}, one row per game the user holds tickets of.
     */
    private Reply myGames(Call call) {
        List<JsonObject> games = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : store.ticketsByGame.entrySet()) {
            JsonObject game = item(entry.getKey(), GAME);
            List<JsonObject> mine = ticketsOf(entry.getKey(), call.userId);
            if (game == null || mine.isEmpty()) {
                continue;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("id", entry.getKey());
            summary.addProperty("gameId", entry.getKey());
            summary.addProperty("gameName", Store.string(game, "name"));
            Store.copy(game, summary, "startDate");
            Store.copy(game, summary, "cover");
            double amount = 0;
            for (JsonObject ticket : mine) {
                amount += ticketView(game, ticket).get("ticketPrice").getAsDouble();
            }
            summary.addProperty("totalTickets", mine.size());
            summary.addProperty("totalAmount", amount);
            games.add(summary);
        }
        return Reply.json(Store.page(games, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET games/{id}/my_tickets?skip&take: ItemPage {count, data: [GameTicket]} of the user's tickets of the game. */
    private Reply myTickets(Call call) {
        JsonObject game = item(call.param("id"), GAME);
        if (game == null) {
            return Reply.error(404, "Game not found");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ticket : ticketsOf(call.param("id"), call.userId)) {
            mine.add(ticketView(game, ticket));
        }
        return Reply.json(Store.page(mine, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /**
     * POST games/{id}/tickets/scan (TicketScanRequest: ticketNumber, zoneName, scanZoneType):
     * TicketResponse {status, message, data}. At the ENTRANCE a ticket is redeemed once; in a ZONE
     * it must be of that zone.
     */
    private Reply scanTicket(Call call) {
        JsonObject game = item(call.param("id"), GAME);
        if (game == null) {
            return Reply.error(404, "Game not found");
        }
        JsonObject request = call.object();
        String number = Store.string(request, "ticketNumber");
        JsonObject answer = new JsonObject();
        JsonObject ticket = null;
        for (JsonObject candidate : tickets(call.param("id"))) {
            if (candidate.get("ticketNumber").getAsString().equals(number)) {
                ticket = candidate;
            }
        }
        if (ticket == null) {
            answer.addProperty("status", "ERROR");
            answer.addProperty("message", "No ticket " + number + " for this game");
            return Reply.json(answer);
        }
        JsonObject info = new JsonObject();
        String holder = Store.string(ticket, "userId");
        info.addProperty("userId", holder);
        info.addProperty("purchasedBy", Store.displayName(store.users.get(holder)));
        Store.copy(store.users.get(holder), info, "avatar");
        info.addProperty("gameName", Store.string(game, "name"));
        info.add("gameStartDate", game.get("startDate"));
        info.addProperty("ticketNumber", number);
        info.addProperty("zoneName", Store.string(ticket, "zoneName"));
        info.addProperty("ticketCreatedDate", Store.string(ticket, "ticketCreatedDate"));
        info.addProperty("boxOffice", false);
        answer.add("data", info);
        if ("ENTRANCE".equals(Store.string(request, "scanZoneType"))) {
            if (Store.bool(ticket, "redeemed")) {
                answer.addProperty("status", "ERROR");
                answer.addProperty("message", "This ticket was used already");
            } else {
                ticket.addProperty("redeemed", true);
                answer.addProperty("status", "SUCCESS");
                answer.addProperty("message", "Ticket redeemed");
            }
        } else if (!String.valueOf(Store.string(ticket, "zoneName")).equals(Store.string(request, "zoneName"))) {
            answer.addProperty("status", "UNMATCHING_ZONE");
            answer.addProperty("message", "This ticket is for " + Store.string(ticket, "zoneName"));
        } else {
            answer.addProperty("status", "SUCCESS");
            answer.addProperty("message", "Ticket valid");
        }
        return Reply.json(answer);
    }

    /**
     * POST games/{id}/licenses/scan (TicketScanRequest: licenseNumber): EnrollmentResponse {status,
     * message, data: {enrollment}}. A licence of the game's organization whose card number it is
     * is valid while active and unexpired; an unknown number has no data.
     */
    private Reply scanLicence(Call call) {
        JsonObject game = item(call.param("id"), GAME);
        if (game == null) {
            return Reply.error(404, "Game not found");
        }
        String number = Store.string(call.object(), "licenseNumber");
        JsonElement organization = game.get("organization");
        String organizationId = organization != null && organization.isJsonObject()
                ? Store.string(organization.getAsJsonObject(), "id") : null;
        JsonObject answer = new JsonObject();
        for (com.google.gson.JsonArray cards : store.enrollments.getOrDefault(organizationId, new HashMap<>()).values()) {
            for (JsonElement card : cards) {
                JsonObject licence = card.getAsJsonObject();
                if ("LICENSE".equals(Store.string(licence, "type")) && String.valueOf(number).equals(Store.string(licence, "cardId"))) {
                    Instant expiration = Store.parseDate(Store.string(licence, "expiration"));
                    boolean valid = "ACTIVE".equals(Store.string(licence, "status")) && expiration != null && expiration.isAfter(Instant.now());
                    JsonObject data = new JsonObject();
                    data.add("enrollment", licence.deepCopy());
                    answer.add("data", data);
                    answer.addProperty("status", valid ? "SUCCESS" : "ERROR");
                    answer.addProperty("message", valid ? "Licence valid" : "This licence is not valid");
                    return Reply.json(answer);
                }
            }
        }
        answer.addProperty("status", "ERROR");
        answer.addProperty("message", "No licence " + number + " with this organization");
        return Reply.json(answer);
    }

    // ---- products

    /** GET products/{id}: one product (the app's FeedItem2 with its Listing fields), or 404. */
    private Reply product(Call call) {
        JsonObject product = item(call.param("id"), PRODUCT);
        return product == null ? Reply.error(404, "Product not found") : Reply.json(withActions(product, call.userId));
    }

    /**
     * POST preorders/product/checkout {quantity, product: {id}} (CheckoutRequest): reserves that many
     * of the product's stock for the user.
     */
    private Reply preorder(Call call) {
        JsonObject request = call.object();
        JsonElement productElement = request.get("product");
        String productId = productElement != null && productElement.isJsonObject()
                ? Store.string(productElement.getAsJsonObject(), "id") : null;
        JsonObject product = productId == null ? null : item(productId, PRODUCT);
        if (product == null) {
            return Reply.error(404, "Product not found");
        }
        int quantity = request.has("quantity") ? request.get("quantity").getAsInt() : 0;
        int stock = product.has("quantity") ? product.get("quantity").getAsInt() : 0;
        if (quantity <= 0 || quantity > stock) {
            return Reply.error(400, "Only " + stock + " left");
        }
        product.addProperty("quantity", stock - quantity);
        JsonObject preorder = new JsonObject();
        preorder.addProperty("id", store.newId());
        preorder.addProperty("userId", call.userId);
        preorder.addProperty("productId", productId);
        preorder.addProperty("quantity", quantity);
        preorder.addProperty("createdDate", Store.now());
        preorders.add(preorder);
        return Reply.noContent();
    }

    /**
     * A paid card checkout of a product (PaymentHandlers, POST payments/{system}/product/checkout
     * with PaymentRequest2 itemId, quantity): that many leave the product's stock, as far as it has some.
     */
    static void productPaid(Store store, JsonObject request) {
        JsonObject product = store.items.get(String.valueOf(Store.string(request, "itemId")));
        if (product != null && Integer.valueOf(PRODUCT).equals(FeedHandlers.typeOf(product)) && request.has("quantity")) {
            int stock = product.has("quantity") ? product.get("quantity").getAsInt() : 0;
            product.addProperty("quantity", Math.max(0, stock - request.get("quantity").getAsInt()));
        }
    }

    // ---- coupons

    private Set<String> participants(String couponId) {
        return store.couponParticipants.computeIfAbsent(couponId, k -> new LinkedHashSet<>());
    }

    /** The coupon as the viewer sees it: whether they redeemed it, how many did, what they may do. */
    private JsonObject couponView(JsonObject coupon, String viewerId) {
        JsonObject view = withOrganization(coupon);
        Set<String> participants = participants(Store.string(coupon, "id"));
        view.addProperty("isParticipant", participants.contains(viewerId));
        view.addProperty("usedQuantity", participants.size());
        String[] actions = viewerId.equals(FeedHandlers.authorOf(coupon)) ? new String[]{"UPDATE", "DELETE"} : new String[0];
        view.add("uiActions", FeedHandlers.actions(actions));
        view.add("permissions", FeedHandlers.actions(actions));
        return view;
    }

    /** The organization whose permissions let a user create coupons, or null. */
    private String couponOrganization() {
        for (Map.Entry<String, JsonObject> entry : store.organizations.entrySet()) {
            JsonElement permissions = entry.getValue().get("permissions");
            if (permissions == null || !permissions.isJsonObject() || !permissions.getAsJsonObject().has("entities")) {
                continue;
            }
            for (JsonElement entity : permissions.getAsJsonObject().getAsJsonArray("entities")) {
                JsonObject node = entity.getAsJsonObject();
                if ("Coupon".equalsIgnoreCase(Store.string(node, "type")) && node.has("actions")
                        && node.getAsJsonArray("actions").toString().contains("\"CREATE\"")) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** Name, description, promo code and a quantity are needed (400 otherwise). */
    private static String invalidCoupon(JsonObject coupon) {
        for (String key : new String[]{"name", "description", "promoCode"}) {
            String value = Store.string(coupon, key);
            if (value == null || value.trim().isEmpty()) {
                return key + " is required";
            }
        }
        JsonElement total = coupon.get("totalQuantity");
        if (total == null || !total.isJsonPrimitive() || total.getAsInt() <= 0) {
            return "totalQuantity must be positive";
        }
        return null;
    }

    /** POST coupons (Coupon): the signed-in user's new coupon, for the organization they may create coupons for. */
    private Reply createCoupon(Call call) {
        JsonObject coupon = call.object().deepCopy();
        String problem = invalidCoupon(coupon);
        if (problem != null) {
            return Reply.error(400, problem);
        }
        coupon.remove("id");
        coupon.remove("isParticipant");
        coupon.remove("usedQuantity");
        coupon.add("author", store.member(call.userId));
        if (!coupon.has("organization")) {
            String organizationId = couponOrganization();
            if (organizationId == null) {
                return Reply.error(403, "You may not create coupons");
            }
            JsonObject organization = new JsonObject();
            organization.addProperty("id", organizationId);
            coupon.add("organization", organization);
        }
        add(store, COUPON, coupon);
        return Reply.noContent();
    }

    /** GET coupons/{id}: one coupon, or 404. */
    private Reply coupon(Call call) {
        JsonObject coupon = item(call.param("id"), COUPON);
        return coupon == null ? Reply.error(404, "Coupon not found") : Reply.json(couponView(coupon, call.userId));
    }

    /** PUT coupons/{id} (Coupon): its author changes the coupon. */
    private Reply updateCoupon(Call call) {
        JsonObject coupon = item(call.param("id"), COUPON);
        if (coupon == null) {
            return Reply.error(404, "Coupon not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(coupon))) {
            return Reply.error(403, "Only the author can change this coupon");
        }
        JsonObject changes = call.object();
        String problem = invalidCoupon(changes);
        if (problem != null) {
            return Reply.error(400, problem);
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("id") && !key.equals("type") && !key.equals("author") && !key.equals("organization")
                    && !key.equals("isParticipant") && !key.equals("usedQuantity")) {
                coupon.add(key, entry.getValue().deepCopy());
            }
        }
        return Reply.noContent();
    }

    /** DELETE coupons/{id} (header Organization-Id): its author removes the coupon. */
    private Reply deleteCoupon(Call call) {
        JsonObject coupon = item(call.param("id"), COUPON);
        if (coupon == null) {
            return Reply.error(404, "Coupon not found");
        }
        if (!call.userId.equals(FeedHandlers.authorOf(coupon))) {
            return Reply.error(403, "Only the author can delete this coupon");
        }
        store.items.remove(call.param("id"));
        store.couponParticipants.remove(call.param("id"));
        return Reply.noContent();
    }

    /** PUT coupons/{id}/checkout: the user redeems the coupon, while it runs and some are left. */
    private Reply redeemCoupon(Call call) {
        JsonObject coupon = item(call.param("id"), COUPON);
        if (coupon == null) {
            return Reply.error(404, "Coupon not found");
        }
        Instant end = Store.parseDate(Store.string(coupon, "endDate"));
        if (end != null && end.isBefore(Instant.now())) {
            return Reply.error(400, "This coupon has expired");
        }
        Set<String> participants = participants(call.param("id"));
        JsonElement total = coupon.get("totalQuantity");
        if (!participants.contains(call.userId) && total != null && total.isJsonPrimitive()
                && participants.size() >= total.getAsInt()) {
            return Reply.error(400, "No coupons are left");
        }
        participants.add(call.userId);
        return Reply.noContent();
    }
}
