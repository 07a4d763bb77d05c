/*
 * Binds a list of Comment objects into RecyclerView rows that show an avatar, a name, the text, a
 * relative time and, depending on the comment's UI actions, an overflow button and a reported
 * marker. Comments posted as the organization take their logo and name from the Organization given
 * to setAuthor, and other comments take them from the comment's own author. The overflow button
 * opens a themed popup menu whose choices are passed to the OnCommentActionListener, so the
 * listener must be set before any row or menu item is clicked. refreshComment and removeComment
 * find a comment by equals and notify only that position.
 */
package com.quaneto.feature.comment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<Comment, CommentAdapter.CommentViewHolder> {
    /**
     * Organization whose logo and name are shown for comments flagged as
     * commented-as-organization; while it is null those rows get empty strings.
     */
    private Organization author;

    /**
     * An empty string from here makes onBindViewHolder show the placeholder drawable instead of
     * loading an image.
     */
    private String getAvatarUrl(Comment comment) {
        if (comment.isCommentedAsOrganization()) {
            return author != null ? author.getLogo() : "";
        }
        return comment.getAuthor() != null ? comment.getAuthor().getAvatar() : "";
    }

    /**
     * Follows the same source choice as getAvatarUrl, so the avatar and the name shown in a row
     * always come from the same party.
     */
    private String getUserName(Comment comment) {
        if (comment.isCommentedAsOrganization()) {
            return author != null ? author.getName() : "";
        }
        return comment.getAuthor() != null ? comment.getAuthor().getName() : "";
    }

    /**
     * Each callback receives the comment bound to the row that was tapped or whose menu was
     * opened.
     */
    public interface OnCommentActionListener {
        void onEdit(Comment comment);

        void onReportAbuse(Comment comment);
        void onIgnoreReport(Comment comment);

        void onDelete(Comment comment);

        void onCommentClick(Comment comment);
    }

    /**
     * Backing list, starting empty; removeComment removes from it in place, so any list passed to
     * setComments must be modifiable.
     */
    private List<Comment> comments = new ArrayList<>();

    @Override
    public List<Comment> getItems() {
        return comments;
    }

    /**
     * Stores the caller's list reference and sends no change notification, so the caller must
     * refresh the adapter itself.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return comments == null ? 0 : comments.size();
    }

    private OnCommentActionListener listener;

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null comment, or one not equal to any item, is ignored; otherwise the first equal item's
     * position is redrawn.
     */
    public void refreshComment(Comment comment) {
        if (comment != null && comments.contains(comment)) {
            //get index of element
            int index = comments.indexOf(comment);

            notifyItemChanged(index);
        }
    }


    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_details_comment, parent, false);

        return new CommentViewHolder(v);
    }

    public void setAuthor(Organization author) {
        this.author = author;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Context context = holder.avatarView.getContext();

        final Comment comment = getItems().get(position);
        String logoUrl = getAvatarUrl(comment);
        // An empty URL skips the loader entirely and shows the placeholder instead.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.getInstance().loadPlaceholder(holder.avatarView, logoUrl, R.drawable.ic_placeholder_user);
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_placeholder_user);
        }
        holder.nameView.setText(getUserName(comment));
        holder.contentView.setText(comment.getAuthor() != null ? comment.getText() : "");
        holder.timeView.setText(DateFormatUtils.formatRelativeTime(context, comment.getDate()));

        // The four flags come from the comment's UI action list. For example, a comment whose only
        // action is "IGNORE_ABUSE_REPORT" hides the more button but shows the reported icon if it
        // has been reported.
        boolean containDelete = PermissionManager.getInstance().containsAction(comment.getUiActions(), "DELETE");
        boolean containUpdate = PermissionManager.getInstance().containsAction(comment.getUiActions(), "UPDATE");
        boolean containReportAbuse = PermissionManager.getInstance().containsAction(comment.getUiActions(), "REPORT_ABUSE");
        boolean containIgnoreAbuseReport = PermissionManager.getInstance().containsAction(comment.getUiActions(), "IGNORE_ABUSE_REPORT");

        // IGNORE_ABUSE_REPORT alone does not reveal the overflow button, so the ignore-report menu
        // item can only be reached alongside one of these three actions.
        if (containDelete || containUpdate || containReportAbuse) {
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        if (comment.isAbuseReported() && containIgnoreAbuseReport) {
            holder.reportedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reportedIcon.setVisibility(View.GONE);
        }

        // Both click handlers are set again on every bind because holders are recycled, and each
        // lambda captures this position's comment.
        holder.itemView.setOnClickListener(v -> listener.onCommentClick(comment));
        holder.moreButton.setOnClickListener(v -> showMenu(comment, holder.moreButton, holder.theme));
    }


    /**
     * Builds a fresh popup on each tap, anchored to the row's overflow button and themed with the
     * holder's popup theme.
     */
    private void showMenu(Comment comment, ImageView anchor, ThemeValues theme) {
        // the popup is styled with the app's custom popup theme
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(anchor.getContext(), theme.getCustomPopupTheme());
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, anchor);

        popupMenu.inflate(R.menu.menu_report_delete_edit);
        // MenuPermissions adjusts the menu first. The ignore-report item is then hidden for any
        // comment that has not been reported, whatever that adjustment did.
        updateMenu(popupMenu.getMenu(), comment);
        if (!comment.isAbuseReported()) {
            popupMenu.getMenu().findItem(R.id.menu_ignore_report).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_report_abuse: {
                    listener.onReportAbuse(comment);
                    return true;
                }
                case R.id.menu_delete: {
                    listener.onDelete(comment);
                    return true;
                }
                case R.id.menu_edit: {
                    listener.onEdit(comment);
                    return true;
                }
                case R.id.menu_ignore_report: {
                    listener.onIgnoreReport(comment);
                    return true;
                }
                // Returning false leaves unknown items unhandled by this listener.
                default: {
                    return false;
                }
            }
        });
        popupMenu.show();
    }

    private void updateMenu(Menu menu, Comment comment) {
        MenuPermissions.updateMenuWithListener(menu, comment);
    }

    /**
     * Removes by index rather than by object so the removed row and the notified position match.
     * For example, removing the third comment deletes index 2 and calls notifyItemRemoved(2).
     */
    public void removeComment(Comment c) {
        if (c != null && comments.contains(c)) {
            //get index of element
            int index = comments.indexOf(c);
            //remove it from the data
            comments.remove(index);

            //send notification remove item at index
            notifyItemRemoved(index);
        }
    }

    /**
     * Caches the row's views and the theme once at creation so binds only set values on them.
     */
    static final class CommentViewHolder extends RecyclerView.ViewHolder {


        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView timeView;
        private final ImageView moreButton;
        private final ImageView reportedIcon;
        private ThemeValues theme;

        public CommentViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.comment_user_avatar);
            nameView = itemView.findViewById(R.id.comment_user_name);
            contentView = itemView.findViewById(R.id.comment_textview);
            timeView = itemView.findViewById(R.id.comment_time);
            moreButton = itemView.findViewById(R.id.point_more);
            reportedIcon = itemView.findViewById(R.id.iv_reported);

            // The application context must be a PositionInApplication, or this cast throws. The
            // row's views are styled once here and not again on rebind.
            theme = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider().getTheme();
            new LightViewStyler(theme).styleGroup((ViewGroup) itemView);
        }
    }
}
