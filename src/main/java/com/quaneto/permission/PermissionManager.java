/*
 * Holds one shared instance with a map from organization id to Organization and a current
 * organization id, and answers permission questions against PermissionNode trees. An organization
 * must be registered with putStore before canPerformOnEntity, canCreateContent or
 * hasEmergencyAlert can return true for its id, because unknown ids yield false. The node and
 * HasPermissions checks work only on the object passed in and never consult the map. Matching of
 * entity types ignores case, while matching of action strings uses List.contains and so is
 * case-sensitive.
 */
package com.quaneto.permission;

import android.content.Context;

import com.quaneto.entity.AppInfo;
import com.quaneto.enums.AppSection;
import com.quaneto.orm.feed.Organization;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that maps an organization id to its Organization and remembers the
 * current organization id.
 */
public class PermissionManager {

    /**
     * Created when the class loads, and the private constructor keeps it the only instance.
     */
    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance(){
        return instance;
    }

    private PermissionManager(){
        stores = new HashMap<String, Organization>();
    }

    public void initialize(Context context){

    }
    /**
     * Keyed by organization id, and putStore replaces any earlier entry for the same id.
     */
    private Map<String, Organization> stores;
    /**
     * Stays null until setCurrentOrganizationId is called, and is never checked against the map.
     */
    private String currentOrganizationId;

    public void setCurrentOrganizationId(String organizationId){
        this.currentOrganizationId = organizationId;
    }

    /**
     * The checks run in the order News, Emergency, Announcement and stop at the first grant, so an
     * organization granting CREATE only on Announcement makes two false checks and then returns
     * true.
     */
    public boolean canCreateContent(String organizationId){
        return canPerformOnEntity(organizationId, "News", "CREATE") ||
                canPerformOnEntity(organizationId, "Emergency", "CREATE") ||
                canPerformOnEntity(organizationId, "Announcement", "CREATE");
    }


    /**
     * Same test as containsAction: a null node or a null action list gives false.
     */
    public boolean hasAction(PermissionNode node, String action){
        if (node != null && node.getActions() != null) {
            return node.getActions().contains(action);
        }
        return false;
    }

    public boolean containsAction(PermissionNode node, String action) {
        if (node != null && node.getActions() != null) {
            return node.getActions().contains(action);
        }
        return false;
    }

    /**
     * getPermissions is called up to three times, so the result depends on it returning the same
     * node each time.
     */
    public boolean containsRootAction(HasPermissions hasPermissions, String action) {
        if (hasPermissions != null && hasPermissions.getPermissions() != null && hasPermissions.getPermissions().getActions() != null) {
            return hasPermissions.getPermissions().getActions().contains(action);
        }
        return false;
    }


    /**
     * Only direct children are scanned, with no recursion. A child of matching type whose action
     * list is null is skipped, so a later child of the same type can still decide the result.
     */
    public boolean hasChildAction(PermissionNode node, String entityType, String action){
        if(node != null && node.getEntities() != null){
            for (PermissionNode entityNode : node.getEntities()) {
                if(entityNode.getType() != null && entityNode.getType().equalsIgnoreCase(entityType)){
                    if (entityNode.getActions() != null) {
                        return entityNode.getActions().contains(action);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasChildAction, starting from the root node of the HasPermissions.
     */
    public boolean hasRootChildAction(HasPermissions hasPermissions, String entityType, String action){
        if(hasPermissions != null && hasPermissions.getPermissions() != null && hasPermissions.getPermissions().getEntities() != null){
            for (PermissionNode entityNode : hasPermissions.getPermissions().getEntities()) {
                if(entityNode.getType() != null && entityNode.getType().equalsIgnoreCase(entityType)){
                    if (entityNode.getActions() != null) {
                        return entityNode.getActions().contains(action);
                    }
                }
            }
        }
        return false;
    }

    public String getCurrentOrganizationId(){
        return this.currentOrganizationId;
    }

    // Checks the action on the first entity of the given type in the stored organization's permission tree.
    public boolean canPerformOnEntity(String organizationId, String entityType, String action) {
        PermissionNode root = null;
        // For an id that was never stored, get returns null, and the NullPointerException is
        // caught, so root stays null and false is returned.
        try {
            root = stores.get(organizationId).getPermissions();
        } catch(Exception ex){

        }

        if (root == null) {
            return false;
        }

        if (root.getEntities() == null) {
            return false;
        }

        // Unlike hasChildAction, the first child of matching type decides the result. For children
        // [Event with null actions, event with CREATE], this returns false while hasChildAction
        // returns true.
        for (int i = 0; i < root.getEntities().size(); i++) {
            if (root.getEntities().get(i).getType() != null && root.getEntities().get(i).getType().equalsIgnoreCase(entityType)) {
                PermissionNode administrativeUnit = root.getEntities().get(i);

                if (administrativeUnit.getActions() == null) {
                    return (false);
                }

                return (administrativeUnit.getActions().contains(action));
            }
        }

        return (false);
    }


    public boolean hasEmergencyAlert(String organizationId){

        try{
            // A missing organization, a null app list or a null list element throws inside the
            // try, and the method returns false.
            List<AppInfo> apps = stores.get(organizationId).getApps();

            for(AppInfo appInfo : apps){

                if (null != appInfo.getApp()) {
                    // Returns true at the first app equal to EMERGENCY_ALERT, and entries whose
                    // app is null are passed over.
                    if(appInfo.getApp().equals(AppSection.EMERGENCY_ALERT)){
                        return true;
                    }
                }

            }
        } catch(Exception ex){
        }

        return false;

    }


    public void putStore(String organizationId, Organization store) {
        this.stores.put(organizationId, store);
    }

    /**
     * Returns null for an id that was never stored.
     */
    public Organization getStore(String organizationId){
        return this.stores.get(organizationId);
    }

}
