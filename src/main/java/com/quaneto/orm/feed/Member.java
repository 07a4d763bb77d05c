package com.quaneto.orm.feed;

import android.text.TextUtils;

import com.quaneto.enums.CommunityRole;
import com.quaneto.model.Entity;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.StringUtils;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Community member. Equality and hash code depend only on the id.
 */
public class Member extends Entity<Member> implements Serializable {

    private static final long serialVersionUID = 1L;

    public Member() {
    }

    private String jobTitle;
    private String avatar;
    private String organizationName;
    private PermissionNode permissions;
    private PermissionNode uiActions;

    /**
     * Liste des organisations pour cette communauté (pas nécessairement
     * chargée)
     */
    private ItemList<Organization[]> organizations;

    /**
     * Lot de rôle. Ce champ informe du rôle du membre dans la communauté et de
     * son état
     */
    private CommunityRole role;

    /** Date à laquelle l'utilisateur est devenu membre */
    private DateTime since;

    /** Indique si le membre est invité */
    private boolean invited;

    /** Nom du membre */
    private String name;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param organizationName the organizationName to set
     */
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class comparison, so a subclass instance never equals a Member and equals stays
        // symmetric.
        if (o == null || Member.class != o.getClass()) {
            return false;
        }
        Entity<?> other = (Entity<?>) o;
        // Two members whose ids are both null are equal. This matches hashCode returning 0 for a
        // null id.
        return id != null ? id.equals(other.id)
                : other.id == null;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhotoUrl() {
        return avatar;
    }

    public String getJobTitle() {
        // Never returns null; a null or empty job title becomes "".
        return TextUtils.isEmpty(jobTitle) ? "" : jobTitle;
    }

    public String getOrganizationName() {
        // An explicit organization name wins. Otherwise the first organization's name is used, and
        // "" when none is loaded.
        if (!StringUtils.isEmpty2(organizationName)) {
            return organizationName;
        }
        final Organization primaryOrganization = getPrimaryOrganization();
        return primaryOrganization != null ? StringUtils
                .nullToEmpty(primaryOrganization.getName()) : "";
    }

    /**
     * @return liste d'organisation. Peut ne pas être chargée
     */
    public ItemList<Organization[]> getOrganizations() {
        return organizations;
    }

    /**
     * @return the primary organization, or <code>null</code> if the organization list is not loaded ( @see {
     *         @link Member#getOrganizations()})
     */
    private Organization getPrimaryOrganization() {
        Organization result = null;
        // The first element is taken as the primary organization. It needs a positive count and a
        // non-empty data array.
        if (organizations != null && organizations.getCount() > 0
                && organizations.getData() != null
                && !ArrayUtils2.isEmpty(organizations.getData())) {
            result = organizations.getData()[0];
        }
        return result;
    }

    public CommunityRole getRole() {
        return role;
    }

    /**
     * @return the date lorsque le membre est devenu membre de la communauté ou
     *         <code>null</code>
     */
    public DateTime getSince() {
        return since;
    }

    /**
     * Get the ui actions.
     * 
     * @return the ui actions
     */
    public PermissionNode getUiActions() {
        return uiActions;
    }

    public boolean isApplicant() {
        return role != null && role.isApplicant();
    }

    public boolean isOwner() {
        return role == null ? false : role.isOwner();
    }

    /**
     * @return <tt>true</tt> si le membre est invité
     */
    public boolean isInvited() {
        return invited;
    }

    /**
     * @param id the id to set
     */
    public Member(String id) {
        super(id);
    }

    /**
     * @see com.quaneto.model.Entity#copyIdFrom(com.quaneto.model.Entity)
     */
    @Override
    public void copyIdFrom(Member c) {
        // Besides the id, copies job title, name and the resolved organization name. Because it
        // uses the getter, the source's fallback name is frozen into this field.
        super.copyIdFrom(c);
        jobTitle = c.jobTitle;
        organizationName = c.getOrganizationName();
        name = c.name;
    }

    public Member(String id, String name, String avatar) {
        super(id);
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * @param role the role to set
     */
    public void setRole(CommunityRole role) {
        this.role = role;
    }

    public void setOrganizations(ItemList<Organization[]> organizations) {
        this.organizations = organizations;
    }

    /**
     * Set indication du membre doit être invité
     * 
     * @param invited input value for the invited property
     */
    public void setInvited(boolean invited) {
        this.invited = invited;
    }


}
