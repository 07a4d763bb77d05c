// Stand-in for the app's REST server, used by runs and tests on this machine: the catalogs the
// server's staff fill in and the app only reads, banners (BannerApi) and membership plans
// (MembershipApi). The app creates none; a test adds them with MembersServer.addBanner and
// MembersServer.addMembershipPlan.
package localserver;

import com.google.gson.JsonObject;

import localserver.Router.Call;
import localserver.Router.Reply;

import java.util.ArrayList;
import java.util.List;

final class CatalogHandlers {

    private final Store store;

    CatalogHandlers(Store store) {
        this.store = store;
    }

    void routes(Router router) {
        router.authed("GET", "banners", this::banners);
        router.authed("GET", "memberships", this::plans);
        router.authed("GET", "memberships/{membershipPlanId}", this::plan);
    }

    /**
     * GET banners?platform= (header organization-id): the banners for that platform, and for the
     * organization when the header names one; banners with no organization show everywhere.
     */
    private Reply banners(Call call) {
        String platform = call.query("platform");
        String organizationId = call.header("organization-id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject banner : store.banners) {
            String bannerPlatform = Store.string(banner, "platform");
            if (platform != null && bannerPlatform != null && !platform.equals(bannerPlatform)) {
                continue;
            }
            String bannerOrganization = Store.string(banner, "organizationId");
            if (bannerOrganization != null && !bannerOrganization.equals(organizationId)) {
                continue;
            }
            found.add(banner);
        }
        return Reply.json(Store.page(found, 0, 0));
    }

    /** GET memberships: every membership plan. */
    private Reply plans(Call call) {
        return Reply.json(Store.page(new ArrayList<>(store.membershipPlans.values()), 0, 0));
    }

    /** GET memberships/{membershipPlanId}: one plan, or 404. */
    private Reply plan(Call call) {
        JsonObject plan = store.membershipPlans.get(call.param("membershipPlanId"));
        return plan == null ? Reply.error(404, "Membership plan not found") : Reply.json(plan);
    }
}
