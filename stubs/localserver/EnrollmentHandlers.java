// Stand-in for the app's REST server, used by runs and tests on this machine: what an organization
// offers its members besides the feed: the calendar link, enrolments (sports licences, company
// registration) and volunteering (an organization's volunteers, and volunteering opportunities
// kept with the groups), trainings grouped by category, partners and industries, and
// group applicants. Items the app creates without an organization (events outside a group,
// groups) are filed under the home organization (the configuration's anchorOrganization, else the
// first one stored), as the screens that show them read one.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class EnrollmentHandlers {

    private final Store store;

    EnrollmentHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "calendar/link", this::calendarLink);
        router.open("GET", "calendar/{userId}/events.ics", this::calendarFeed);
        router.authed("PUT", "community/{feedId}/applicants/{userId}", this::approveApplicant);
        router.authed("GET", "search/grouped", this::searchGrouped);
        router.authed("POST", "organizations/{id}/join/enroll", this::enroll);
        router.authed("PUT", "organizations/{id}/join/enroll", this::enroll);
        router.authed("POST", "organizations/{id}/resubmit/enroll", this::enroll);
        router.authed("GET", "organizations/{id}/enrollments", this::enrollments);
        router.authed("PUT", "organizations/{id}/enrollments/{userId}", this::review);
        router.authed("PUT", "organizations/{id}/join/volunteer", this::volunteer);
        router.authed("GET", "volunteers", this::volunteerings);
        router.authed("GET", "volunteers/{id}", this::volunteering);
        router.authed("GET", "users/{userId}/volunteers", this::volunteeringsOf);
        router.authed("POST", "volunteer/{id}/members", this::joinVolunteering);
        router.authed("PUT", "volunteer/{id}/members", this::acceptVolunteering);
        router.authed("DELETE", "volunteer/{id}/members", this::leaveVolunteering);
        router.authed("GET", "partners/search", this::partners);
        router.authed("GET", "partners", this::partners);
        router.authed("GET", "taxonomy/industry", this::industries);
    }

    /** The home organization as items carry it (the app's Organization fields), or null when none is stored. */
    static JsonObject homeOrganization(Store store) {
        JsonElement anchor = store.configuration.get("anchorOrganization");
        String id = anchor != null && anchor.isJsonObject() ? Store.string(anchor.getAsJsonObject(), "id") : null;
        JsonObject organization = id != null ? store.organizations.get(id) : null;
        if (organization == null && anchor != null && anchor.isJsonObject()) {
            organization = anchor.getAsJsonObject();
        }
        if (organization == null && !store.organizations.isEmpty()) {
            organization = store.organizations.values().iterator().next();
        }
        return organization == null ? null : organization.deepCopy();
    }

    /** Files an item that came without an organization under the home organization. */
    static void fileUnderHomeOrganization(Store store, JsonObject item) {
        JsonElement organization = item.get("organization");
        if ((organization == null || organization.isJsonNull()) && homeOrganization(store) != null) {
            item.add("organization", homeOrganization(store));
        }
    }

    /**
     * The user's enrolments in the organization (MembershipCard fields: type, status, planId, plan,
     * formData, cardId, expiration, declineReason), one per type; the live list.
     */
    static com.google.gson.JsonArray enrollmentsOf(Store store, String organizationId, String userId) {
        return store.enrollments.computeIfAbsent(organizationId, k -> new java.util.HashMap<>())
                .computeIfAbsent(userId, k -> new com.google.gson.JsonArray());
    }

    /** The enrolments as the viewer reads them on the organization: their own only. */
    static com.google.gson.JsonArray viewOfEnrollments(Store store, String organizationId, String viewerId) {
        return enrollmentsOf(store, organizationId, viewerId).deepCopy();
    }

    private static JsonObject enrollmentOf(com.google.gson.JsonArray enrollments, String type) {
        for (JsonElement enrollment : enrollments) {
            if (type.equals(Store.string(enrollment.getAsJsonObject(), "type"))) {
                return enrollment.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * POST organizations/{id}/join/enroll (and PUT, and POST .../resubmit/enroll) with {type,
     * formData, planId?}: the signed-in user applies (again). A licence waits for the
     * organization's review (PENDING); a company registration is on file at once (ACTIVE).
     */
    private Reply enroll(Call call) {
        String organizationId = call.param("id");
        if (!store.organizations.containsKey(organizationId)) {
            return Reply.error(404, "Organization not found");
        }
        JsonObject body = call.object();
        String type = Store.string(body, "type");
        if (type == null || !body.has("formData")) {
            return Reply.error(400, "An enrolment needs a type and its form");
        }
        com.google.gson.JsonArray enrollments = enrollmentsOf(store, organizationId, call.userId);
        JsonObject enrollment = enrollmentOf(enrollments, type);
        if (enrollment == null) {
            enrollment = new JsonObject();
            enrollment.addProperty("type", type);
            enrollment.addProperty("cardId", store.newId());
            enrollments.add(enrollment);
        }
        enrollment.add("formData", body.get("formData").deepCopy());
        for (String key : new String[]{"planId", "plan"}) {
            if (body.has(key)) {
                enrollment.add(key, body.get(key).deepCopy());
            }
        }
        String planId = Store.string(enrollment, "planId");
        if (planId != null && store.membershipPlans.containsKey(planId)) {
            enrollment.add("plan", store.membershipPlans.get(planId).deepCopy());
        }
        enrollment.remove("declineReason");
        enrollment.addProperty("status", "COMPANY_REGISTRATION".equals(type) ? "ACTIVE" : "PENDING");
        return Reply.json(enrollment);
    }

    /**
     * GET organizations/{id}/enrollments?type=: the plans the organization offers for that kind of
     * enrolment (membership plans a test added with "organizationId" and "type", e.g. LICENSE),
     * {count, data}.
     */
    private Reply enrollments(Call call) {
        if (!store.organizations.containsKey(call.param("id"))) {
            return Reply.error(404, "Organization not found");
        }
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject plan : store.membershipPlans.values()) {
            String type = call.query("type");
            if (call.param("id").equals(Store.string(plan, "organizationId"))
                    && (type == null || type.equals(Store.string(plan, "type")))) {
                found.add(plan.deepCopy());
            }
        }
        return Reply.json(Store.page(found, 0, 0));
    }

    /**
     * PUT organizations/{id}/enrollments/{userId} with {type, status: APPROVED|DECLINED,
     * declineReason?}: one of the organization's staff (its creator "ownerId", or anyone where it
     * names none) reviews a pending enrolment.
     */
    private Reply review(Call call) {
        JsonObject organization = store.organizations.get(call.param("id"));
        if (organization == null) {
            return Reply.error(404, "Organization not found");
        }
        String owner = Store.string(organization, "ownerId");
        if (owner != null && !owner.equals(call.userId)) {
            return Reply.error(403, "Only the organization's staff review enrolments");
        }
        JsonObject body = call.object();
        String status = Store.string(body, "status");
        JsonObject enrollment = enrollmentOf(enrollmentsOf(store, call.param("id"), call.param("userId")),
                String.valueOf(Store.string(body, "type")));
        if (enrollment == null || !"PENDING".equals(Store.string(enrollment, "status"))) {
            return Reply.error(404, "No pending enrolment");
        }
        if (!"APPROVED".equals(status) && !"DECLINED".equals(status)) {
            return Reply.error(400, "A review approves or declines");
        }
        enrollment.addProperty("status", status);
        Store.copy(body, enrollment, "declineReason");
        return Reply.json(enrollment);
    }

    /**
     * Called by PaymentHandlers.checkout for a paid licence checkout (payment type "enrollment",
     * itemId the licence plan): the payer's approved licence with the plan's organization becomes
     * active for a year.
     */
    static void licencePaid(Store store, String userId, String planId) {
        JsonObject plan = planId == null ? null : store.membershipPlans.get(planId);
        String organizationId = Store.string(plan, "organizationId");
        if (organizationId == null || !store.organizations.containsKey(organizationId)) {
            return;
        }
        JsonObject licence = enrollmentOf(enrollmentsOf(store, organizationId, userId), "LICENSE");
        if (licence != null && "APPROVED".equals(Store.string(licence, "status"))) {
            licence.addProperty("status", "ACTIVE");
            licence.addProperty("expiration", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plus(java.time.Duration.ofDays(365))));
        }
    }

    /**
     * The organization's volunteering offer (its "volunteeringDetails": about, deepLinkURL) with the
     * viewer's own status (UNKNOWN until they ask to volunteer), or null where it offers none.
     */
    static JsonObject viewOfVolunteering(Store store, String organizationId, String viewerId) {
        JsonElement offer = store.organizations.get(organizationId).get("volunteeringDetails");
        if (offer == null || !offer.isJsonObject()) {
            return null;
        }
        JsonObject view = offer.getAsJsonObject().deepCopy();
        JsonObject mine = enrollmentOf(enrollmentsOf(store, organizationId, viewerId), "VOLUNTEER");
        view.addProperty("status", mine == null ? "UNKNOWN" : Store.string(mine, "status"));
        return view;
    }

    /**
     * PUT organizations/{id}/join/volunteer with {id, volunteeringDetails}: the signed-in user asks
     * to volunteer with an organization that offers it; the request waits for review (PENDING).
     */
    private Reply volunteer(Call call) {
        String organizationId = call.param("id");
        if (!store.organizations.containsKey(organizationId)) {
            return Reply.error(404, "Organization not found");
        }
        if (viewOfVolunteering(store, organizationId, call.userId) == null) {
            return Reply.error(400, "This organization takes no volunteers");
        }
        com.google.gson.JsonArray enrollments = enrollmentsOf(store, organizationId, call.userId);
        JsonObject request = enrollmentOf(enrollments, "VOLUNTEER");
        if (request == null) {
            request = new JsonObject();
            request.addProperty("type", "VOLUNTEER");
            enrollments.add(request);
        }
        JsonElement details = call.object().get("volunteeringDetails");
        request.add("formData", details != null && details.isJsonObject() ? details.deepCopy() : new JsonObject());
        request.addProperty("status", "PENDING");
        return Reply.json(viewOfVolunteering(store, organizationId, call.userId));
    }

    /**
     * Adds a volunteering opportunity (the app's Community fields; "ownerId" its organizer,
     * "accessType" 1 open to all, else joining waits for the organizer) and returns its id. It is
     * kept with the groups (GET community/{id} shows it) and marked "volunteering".
     */
    static String addVolunteering(Store store, JsonObject opportunity) {
        String id = Store.string(opportunity, "id") != null ? Store.string(opportunity, "id") : store.newId();
        opportunity.addProperty("id", id);
        opportunity.addProperty("volunteering", true);
        if (Store.string(opportunity, "accessType") == null) {
            opportunity.addProperty("accessType", 3);
        }
        String owner = Store.string(opportunity, "ownerId");
        if (owner != null) {
            store.roles(id).put(owner, CommunityHandlers.OWNER);
        }
        fileUnderHomeOrganization(store, opportunity);
        store.communities.put(id, opportunity);
        return id;
    }

    private boolean isVolunteering(String id) {
        JsonObject community = store.communities.get(id);
        return community != null && community.has("volunteering");
    }

    /** The opportunities, as the viewer sees them, whose name has the "name" query, one page {count, data}. */
    private Reply volunteeringPage(Call call, String memberId) {
        String name = call.query("name") == null ? "" : call.query("name").trim().toLowerCase(java.util.Locale.US);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (String id : store.communities.keySet()) {
            if (isVolunteering(id) && (memberId == null || store.roles(id).containsKey(memberId))
                    && String.valueOf(Store.string(store.communities.get(id), "name")).toLowerCase(java.util.Locale.US).contains(name)) {
                found.add(new CommunityHandlers(store).render(id, call.userId));
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET volunteers?skip=&take=&name=: all volunteering opportunities. */
    private Reply volunteerings(Call call) {
        return volunteeringPage(call, null);
    }

    /** GET users/{userId}/volunteers?skip=&take=&name=: the opportunities the user volunteers in or asked to. */
    private Reply volunteeringsOf(Call call) {
        return volunteeringPage(call, call.param("userId"));
    }

    /** GET volunteers/{id}: one opportunity as the viewer sees it. */
    private Reply volunteering(Call call) {
        if (!isVolunteering(call.param("id"))) {
            return Reply.error(404, "Volunteering not found");
        }
        return Reply.json(new CommunityHandlers(store).render(call.param("id"), call.userId));
    }

    /**
     * POST volunteer/{id}/members: the signed-in user volunteers; where the opportunity is not
     * open to all, the organizer hears of the request, which waits (applicant). Answers the opportunity as the
     * user now sees it, as the other two do.
     */
    private Reply joinVolunteering(Call call) {
        String id = call.param("id");
        if (!isVolunteering(id)) {
            return Reply.error(404, "Volunteering not found");
        }
        Map<String, Integer> roles = store.roles(id);
        Integer role = roles.get(call.userId);
        if (role != null && role <= CommunityHandlers.MEMBER) {
            return Reply.json(new CommunityHandlers(store).render(id, call.userId));
        }
        boolean open = "1".equals(Store.string(store.communities.get(id), "accessType"));
        roles.put(call.userId, open || role != null && role == CommunityHandlers.INVITEE ? CommunityHandlers.MEMBER : CommunityHandlers.APPLICANT);
        if (roles.get(call.userId) == CommunityHandlers.APPLICANT) {
            String name = Store.string(store.communities.get(id), "name");
            store.notifyManagers(id, call.userId, Store.COMMUNITY_APPLICANT_FOR_OWNER, name,
                    Store.displayName(store.users.get(call.userId)) + " asked to volunteer in " + name, id, null, name);
        }
        return Reply.json(new CommunityHandlers(store).render(id, call.userId));
    }

    /** PUT volunteer/{id}/members: the signed-in user accepts an invitation to volunteer. */
    private Reply acceptVolunteering(Call call) {
        String id = call.param("id");
        if (!isVolunteering(id)) {
            return Reply.error(404, "Volunteering not found");
        }
        Integer role = store.roles(id).get(call.userId);
        if (role == null || role != CommunityHandlers.INVITEE) {
            return role != null && role <= CommunityHandlers.MEMBER ? Reply.json(new CommunityHandlers(store).render(id, call.userId)) : Reply.error(403, "You have no invitation to volunteer here");
        }
        store.roles(id).put(call.userId, CommunityHandlers.MEMBER);
        return Reply.json(new CommunityHandlers(store).render(id, call.userId));
    }

    /** DELETE volunteer/{id}/members: the signed-in user stops volunteering (or withdraws or declines); the organizer stays. */
    private Reply leaveVolunteering(Call call) {
        String id = call.param("id");
        if (!isVolunteering(id)) {
            return Reply.error(404, "Volunteering not found");
        }
        Integer role = store.roles(id).get(call.userId);
        if (role != null && role == CommunityHandlers.OWNER) {
            return Reply.error(400, "The organizer cannot leave");
        }
        store.roles(id).remove(call.userId);
        return Reply.json(new CommunityHandlers(store).render(id, call.userId));
    }

    /** GET calendar/link: the path, below the base URL, of the signed-in user's calendar feed (plain text). */
    private Reply calendarLink(Call call) {
        return Reply.text("calendar/" + call.userId + "/events.ics");
    }

    /** GET calendar/{userId}/events.ics: the events the user attends, as an iCalendar feed. */
    private Reply calendarFeed(Call call) {
        String userId = call.param("userId");
        if (!store.users.containsKey(userId)) {
            return Reply.error(404, "Calendar not found");
        }
        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//members//calendar//EN\r\n");
        for (Map.Entry<String, Set<String>> entry : store.attendeesByEvent.entrySet()) {
            JsonObject event = store.items.get(entry.getKey());
            if (event == null || !entry.getValue().contains(userId)) {
                continue;
            }
            ics.append("BEGIN:VEVENT\r\nUID:").append(entry.getKey()).append("\r\nSUMMARY:")
                    .append(String.valueOf(Store.string(event, "name"))).append("\r\nDTSTART:")
                    .append(icsDate(Store.string(event, "startDate"))).append("\r\nEND:VEVENT\r\n");
        }
        return Reply.text(ics.append("END:VCALENDAR\r\n").toString());
    }

    /**
     * PUT community/{feedId}/applicants/{userId}: the group's owner or a moderator accepts an
     * applicant, who becomes a member and hears of it. Answers the new membership.
     */
    private Reply approveApplicant(Call call) {
        String communityId = call.param("feedId");
        String userId = call.param("userId");
        if (!store.communities.containsKey(communityId)) {
            return Reply.error(404, "Community not found");
        }
        Map<String, Integer> roles = store.roles(communityId);
        Integer role = roles.get(call.userId);
        if (role == null || (role != CommunityHandlers.OWNER && role != CommunityHandlers.MODERATOR)) {
            return Reply.error(403, "Only the owner or a moderator can accept applicants");
        }
        if (!Integer.valueOf(CommunityHandlers.APPLICANT).equals(roles.get(userId))) {
            return Reply.error(404, "No such applicant");
        }
        roles.put(userId, CommunityHandlers.MEMBER);
        String name = Store.string(store.communities.get(communityId), "name");
        store.notify(userId, Store.COMMUNITY_APPLICANT_APPROVED, name, "You were accepted in " + name, communityId, null, name);
        JsonObject membership = new JsonObject();
        membership.addProperty("id", communityId);
        membership.addProperty("userId", userId);
        membership.addProperty("role", CommunityHandlers.MEMBER);
        return Reply.json(membership);
    }

    /**
     * GET search/grouped?type=&groupBy=trainingType&trainingType=&organizations=&take=&skip=: the
     * items of the given types (trainings by default) in one page per requested training type,
     * {"data": [{"groupValue", "count", "data": [...]}]}, newest first.
     */
    private Reply searchGrouped(Call call) {
        java.util.Set<Integer> types = new java.util.HashSet<>();
        for (String type : call.queryAll("type")) {
            for (String part : type.split(",")) {
                if (!part.trim().isEmpty()) {
                    types.add(Integer.parseInt(part.trim()));
                }
            }
        }
        if (types.isEmpty()) {
            types.add(FeedHandlers.KINDS.get("trainings"));
        }
        java.util.List<String> organizations = call.queryAll("organizations");
        java.util.List<String> groups = new java.util.ArrayList<>(call.queryAll("trainingType"));
        java.util.List<JsonObject> items = new java.util.ArrayList<>(store.items.values());
        Collections.reverse(items);
        com.google.gson.JsonArray pages = new com.google.gson.JsonArray();
        for (String group : groups) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject item : items) {
                JsonElement organization = item.get("organization");
                String organizationId = organization != null && organization.isJsonObject()
                        ? Store.string(organization.getAsJsonObject(), "id") : null;
                String trainingType = Store.string(item, "trainingType");
                if (types.contains(FeedHandlers.typeOf(item)) && group.equals(trainingType == null ? "-1" : trainingType)
                        && (organizations.isEmpty() || organizations.contains(organizationId))) {
                    found.add(item);
                }
            }
            JsonObject page = Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0));
            page.addProperty("groupValue", group);
            pages.add(page);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", pages);
        return Reply.json(answer);
    }

    /**
     * GET partners[/search]?organizationId=&queryTerm=&name=&industry=&type=&skip=&take=: the
     * companies (organizations with an industry) by name and industry; with organizationId, only
     * the partners of that organization (their "organizationId") where they name one. The type the
     * app sends is the session's query, not an organization type.
     */
    private Reply partners(Call call) {
        String term = call.query("queryTerm") != null ? call.query("queryTerm") : call.query("name");
        String needle = term == null ? "" : term.trim().toLowerCase(java.util.Locale.US);
        java.util.List<String> industries = call.queryAll("industry");
        String organizationId = call.query("organizationId");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject organization : store.organizations.values()) {
            String name = String.valueOf(Store.string(organization, "name")).toLowerCase(java.util.Locale.US);
            String partnerOf = Store.string(organization, "organizationId");
            if (Store.string(organization, "industry") != null && name.contains(needle)
                    && (industries.isEmpty() || industries.contains(Store.string(organization, "industry")))
                    && (organizationId == null || partnerOf == null || organizationId.equals(partnerOf))) {
                found.add(organization.deepCopy());
            }
        }
        return Reply.json(Store.page(found, call.queryInt("skip", 0), call.queryInt("take", 0)));
    }

    /** GET taxonomy/industry: the industries of the stored companies with how many each has ({value, title, frequency}). */
    private Reply industries(Call call) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JsonObject organization : store.organizations.values()) {
            String industry = Store.string(organization, "industry");
            if (industry != null) {
                counts.merge(industry, 1, Integer::sum);
            }
        }
        java.util.List<JsonObject> tags = new java.util.ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("value", entry.getKey());
            tag.addProperty("title", entry.getKey());
            tag.addProperty("frequency", entry.getValue());
            tags.add(tag);
        }
        return Reply.json(Store.page(tags, 0, 0));
    }

    private static String icsDate(String date) {
        java.time.Instant instant = Store.parseDate(date);
        return instant == null ? "" : java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(instant);
    }
}
