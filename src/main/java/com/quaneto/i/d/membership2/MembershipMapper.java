package com.quaneto.i.d.membership2;

import com.quaneto.usecase.Mapper;
import com.quaneto.model2.Category;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationType;
import com.quaneto.model2.Profile;
import com.quaneto.model2.Range;

public class MembershipMapper extends Mapper<Organization[], MembershipPage> {

    @Override
    public Organization[] toDomain(MembershipPage data) {
        if (data == null) {
            return null;
        }

        // The domain side is a bare array, so only the plans are carried over and the page count
        // is not part of the result.
        return toDomainPlans(data.getData());
    }

    @Override
    public MembershipPage toData(Organization[] domain) {
        if (domain == null) {
            return null;
        }

        MembershipPage data = new MembershipPage();
        // The count comes from the array length, so a two-element array gives a count of 2 even
        // when one of the elements is null.
        data.setCount(domain.length);
        data.setData(toJsonPlans(domain));
        return data;
    }

    private MembershipPlan[] toJsonPlans(Organization[] domains) {
        if (domains == null) {
            return null;
        }

        MembershipPlan[] out = new MembershipPlan[domains.length];
        for (int i = 0; i < domains.length; i++) {
            out[i] = this.toJsonPlan(domains[i]);
        }

        return out;
    }

    private Organization[] toDomainPlans(MembershipPlan[] datas) {
        if (datas == null) {
            return null;
        }

        Organization[] out = new Organization[datas.length];
        for (int i = 0; i < datas.length; i++) {
            out[i] = this.toDomainPlan(datas[i]);
        }

        return out;
    }

    private Organization toDomainPlan(MembershipPlan data) {
        if (data == null) {
            return null;
        }

        // Fields are paired by position in this list, not by name: price goes to foundedYear, type
        // to memberCount, featured to verified, durationDays to rank and lifetime to active.
        // toJsonPlan applies the inverse pairing.
        Organization domain = new Organization();
        domain.setType(toDomainPlanType(data.getPlanType()));
        domain.setName(data.getName());
        domain.setProfile(toDomainBenefits(data.getBenefits()));
        domain.setFoundedYear(data.getPrice());
        domain.setMemberCount(data.getType());
        domain.setVerified(data.getFeatured());
        domain.setRank(data.getDurationDays());
        domain.setActive(data.getLifetime());
        return domain;
    }

    private OrganizationType toDomainPlanType(MembershipPlan.PlanType data) {
        if (data == null) {
            return null;
        }

        // Converts by declaration position, so OrganizationType must list its constants in the
        // same order as PlanType. For example, FAMILY has ordinal 1 and becomes
        // OrganizationType.values()[1]. An ordinal past the end of the other enum throws
        // ArrayIndexOutOfBoundsException. Serialized names such as "30" play no part here.
        return OrganizationType.values()[data.ordinal()];
    }

    private Profile toDomainBenefits(MembershipBenefits data) {
        if (data == null) {
            return null;
        }

        Profile domain = new Profile();
        domain.setCategories(toDomainGroups(data.getGroups()));
        domain.setRanges(toDomainPrices(data.getPrices()));
        domain.setKeywords(data.getItems());
        return domain;
    }

    private Category[] toDomainGroups(BenefitGroup[] datas) {
        if (datas == null) {
            return null;
        }

        Category[] out = new Category[datas.length];
        for (int i = 0; i < datas.length; i++) {
            out[i] = this.toDomainGroup(datas[i]);
        }

        return out;
    }

    private Range[] toDomainPrices(PriceTier[] datas) {
        if (datas == null) {
            return null;
        }

        Range[] out = new Range[datas.length];
        for (int i = 0; i < datas.length; i++) {
            out[i] = this.toDomainPrice(datas[i]);
        }

        return out;
    }

    private Category toDomainGroup(BenefitGroup data) {
        if (data == null) {
            return null;
        }

        // A group's name becomes the Category label and its items become the tags.
        Category domain = new Category();
        domain.setTags(data.getItems());
        domain.setLabel(data.getName());
        return domain;
    }

    private Range toDomainPrice(PriceTier data) {
        if (data == null) {
            return null;
        }

        // The tier bounds from and to become the range min and max, the tier price becomes the
        // range id, and the comments become the label.
        Range domain = new Range();
        domain.setLabel(data.getComments());
        domain.setMin(data.getFrom());
        domain.setRangeId(data.getPrice());
        domain.setMax(data.getTo());
        return domain;
    }

    private MembershipPlan toJsonPlan(Organization domain) {
        if (domain == null) {
            return null;
        }

        MembershipPlan data = new MembershipPlan();
        data.setPlanType(toJsonPlanType(domain.getType()));
        data.setName(domain.getName());
        data.setBenefits(toJsonBenefits(domain.getProfile()));
        data.setPrice(domain.getFoundedYear());
        data.setType(domain.getMemberCount());
        data.setFeatured(domain.isVerified());
        data.setDurationDays(domain.getRank());
        data.setLifetime(domain.isActive());
        return data;
    }

    private MembershipPlan.PlanType toJsonPlanType(OrganizationType domain) {
        if (domain == null) {
            return null;
        }

        return MembershipPlan.PlanType.values()[domain.ordinal()];
    }

    private MembershipBenefits toJsonBenefits(Profile domain) {
        if (domain == null) {
            return null;
        }

        MembershipBenefits data = new MembershipBenefits();
        data.setGroups(toJsonGroups(domain.getCategories()));
        data.setPrices(toJsonPrices(domain.getRanges()));
        data.setItems(domain.getKeywords());
        return data;
    }

    private BenefitGroup[] toJsonGroups(Category[] domains) {
        if (domains == null) {
            return null;
        }

        BenefitGroup[] out = new BenefitGroup[domains.length];
        for (int i = 0; i < domains.length; i++) {
            out[i] = this.toJsonGroup(domains[i]);
        }

        return out;
    }

    private PriceTier[] toJsonPrices(Range[] domains) {
        if (domains == null) {
            return null;
        }

        PriceTier[] out = new PriceTier[domains.length];
        for (int i = 0; i < domains.length; i++) {
            out[i] = this.toJsonPrice(domains[i]);
        }

        return out;
    }

    private BenefitGroup toJsonGroup(Category domain) {
        if (domain == null) {
            return null;
        }

        BenefitGroup data = new BenefitGroup();
        data.setItems(domain.getTags());
        data.setName(domain.getName());
        return data;
    }

    private PriceTier toJsonPrice(Range domain) {
        if (domain == null) {
            return null;
        }

        PriceTier data = new PriceTier();
        data.setComments(domain.getLabel());
        data.setFrom(domain.getMin());
        data.setPrice(domain.getRangeId());
        data.setTo(domain.getMax());
        return data;
    }
}
