package com.quaneto.helpers;

import android.view.Menu;
import android.view.MenuItem;

import com.annimon.stream.Optional;

import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.sarcs.members.R;

/**
 * Menu permissions.
 */
public class MenuPermissions {
    /**
     * Check if can delete
     *
     * @return true - can delete, otherwise - false.
     */
    private static boolean canDelete(PermissionNode permissionNode) {
        // Items missing from the menu are skipped, so one method serves menus holding any subset
        // of these ids.
        return PermissionManager.getInstance().hasAction(permissionNode, "DELETE");
    }

    /**
     * Check if can edit
     *
     * @return true - can edit, otherwise - false.
     */
    private static boolean canUpdate(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "UPDATE");
    }


    /**
     * Check if can ignore report abuse
     *
     * @return true - can ignore, otherwise - false.
     */
    private static boolean canIgnoreAbuseReport(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "IGNORE_ABUSE_REPORT");
    }

    /**
     * Check if can invite
     *
     * @return true - can invite, otherwise - false.
     */
    public static boolean canInvite(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "INVITE");
    }

    /**
     * Check if can join
     *
     * @return true - can join, otherwise - false.
     */
    public static boolean canJoin(PermissionNode permissionNode) {
        // Either a direct join or a join request is enough.
        return PermissionManager.getInstance().hasAction(permissionNode, "JOIN")
                || PermissionManager.getInstance().hasAction(permissionNode, "REQUEST_JOIN");
    }

    /**
     * Check if can leave
     *
     * @return true - can leave, otherwise - false.
     */
    public static boolean canLeave(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "LEAVE");
    }

    /**
     * Check if can pin
     *
     * @return true - can pin, otherwise - false.
     */
    private static boolean canPinContent(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "PIN_CONTENT");
    }

    /**
     * Check if can report abuse
     *
     * @return true - can report abuse, otherwise - false.
     */
    private static boolean canReportAbuse(PermissionNode permissionNode) {
        return PermissionManager.getInstance().hasAction(permissionNode, "REPORT_ABUSE");
    }

    public static boolean canRespondToInvite(PermissionNode permissionNode) {
        // Declining and accepting must both be allowed.
        return PermissionManager.getInstance().hasAction(permissionNode, "DECLINE_INVITE")
                && PermissionManager.getInstance().hasAction(permissionNode, "ACCEPT_INVITE");
    }

    /**
     * Update menu items from HasPermissions listener
     */
    public static void updateMenuWithListener(Menu menu, HasPermissions listener) {
        // Without a listener the menu is left unchanged.
        if (listener != null) {
            updateMenuItems(menu, listener.getPermissions());
        }
    }

    public static void updateMenuItems(Menu menu, PermissionNode permissionNode) {
        MenuItem deleteItem = menu.findItem(R.id.menu_delete);
        // Visibility is set both ways, so an item shown earlier is hidden again once its
        // permission is gone.
        if (deleteItem != null) {
            deleteItem.setVisible(canDelete(permissionNode));
        }

        MenuItem editItem = menu.findItem(R.id.menu_edit);
        if (editItem != null) {
            editItem.setVisible(canUpdate(permissionNode));
        }

        MenuItem inviteItem = menu.findItem(R.id.menu_invite);
        if (inviteItem != null) {
            inviteItem.setVisible(canInvite(permissionNode));
        }

        MenuItem reportAbuseItem = menu.findItem(R.id.menu_report_abuse);
        if (reportAbuseItem != null) {
            reportAbuseItem.setVisible(canReportAbuse(permissionNode));
        }

        MenuItem ignoreItem = menu.findItem(R.id.menu_ignore_report);
        if (ignoreItem != null) {
            ignoreItem.setVisible(canIgnoreAbuseReport(permissionNode));
        }

        MenuItem pinItem = menu.findItem(R.id.menu_pin);
        if (pinItem != null) {
            pinItem.setVisible(canPinContent(permissionNode));
        }
    }

    /**
     * Update menu items from optional holder
     *
     * @param menu     - menu
     * @param optional - optional holder
     */
    public static void updateMenuFromOptional(Menu menu,
                                              Optional<? extends HasPermissions> optional) {
        if (optional.isPresent()) {
            updateMenuItems(menu, optional.get().getPermissions());
        }
    }
}
