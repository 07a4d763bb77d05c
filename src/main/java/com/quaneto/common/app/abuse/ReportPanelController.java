/*
 * Manages a moderation panel and a warning panel inside a container for a reported post, group or
 * entity, and sends the report, ignore and delete actions through the ActionApi. bind reads a
 * ReportOptions, picks a ReportAction by entity type, decides which panel to show, and reconnects
 * listeners on dialogs and on the launcher fragment that it finds by tag after recreation. The
 * report menu item goes to action.onEntitySelected: the post action starts AbuseReportActivity
 * through a launcher, and the other actions open ReportPostDialog, whose confirmation runs
 * action.execute. bind must run before anything that uses the container or the fragment manager;
 * detach disposes all subscriptions.
 */
package com.quaneto.common.app.abuse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.actions.ActionApi;
import com.quaneto.enums.FeedType;
import com.sarcs.members.R;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public class ReportPanelController {

   /**
    * The feed type sent to analytics; set by onEntitySelected or startCommentReport.
    */
   private FeedType entity;

   private final CompositeDisposable disposables = new CompositeDisposable();

   private final ActionApi repository;

   private FragmentManager fragmentManager;
   private ReportStatus status;
   private View reportPanel;
   private Button deleteButton, ignoreButton;
   private boolean ignoreVisible, deleteVisible;
   private String entityId;
   /**
    * Starts from the options and drops by one on each onReportResult or successful dismissEntity;
    * the warning panel stays only while it is above zero.
    */
   private int pendingCount;
   /**
    * bind replaces this for GROUP, BASE_ENTITY and POST; a null entity type keeps whatever action
    * was set before.
    */
   private ReportAction action = new NoOpReportAction();
   /**
    * onDismiss runs when the delete button is tapped; onDeleted runs after a successful report.
    */
   private Action onDismiss, onDeleted;
   private View warningPanel;
   private ViewGroup container;

   public ReportPanelController(ActionApi repository) {
      this.repository = repository;
   }

   private void ensureWarningPanel() {
      if (warningPanel == null) {
         inflateWarningPanel();
      }
   }

   /**
    * The warning panel and the report panel are never shown together, so the warning is removed
    * first. The report panel is inflated and its buttons bound only once, while button visibility
    * is refreshed on every call.
    */
   private void showReportPanel() {
      removeWarningPanel();
      if (reportPanel == null) {
         inflateReportPanel();
         bindButtons();
      }
      updateButtons();
   }

   private void showSuccessMessage() {
      Snackbar.make(container, R.string.report_sent, Snackbar.LENGTH_LONG).show();
   }

   /**
    * Removes the warning only once pendingCount is zero or below; the null check makes repeated
    * calls harmless.
    */
   private void hideWarningPanel() {
      boolean hide = pendingCount <= 0;
      if (hide) {
         if (warningPanel != null) {
            warningPanel.setVisibility(View.GONE);
            container.removeView(warningPanel);
            warningPanel = null;
         }
      }
   }

   private void updateButtons() {
      ignoreButton.setVisibility(ignoreVisible ? View.VISIBLE : View.GONE);
      deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
   }

   private void bindButtons() {
      ignoreButton = reportPanel.findViewById(R.id.btn_ignore);
      deleteButton = reportPanel.findViewById(R.id.btn_delete);

      ignoreButton.setOnClickListener(v -> onIgnoreClicked());
      deleteButton.setOnClickListener(v -> onDeleteClicked());
   }

   /**
    * For example, with status REPORTED_BY_CURRENT_USER only the snackbar appears and no dialog
    * opens. Otherwise the dialog's title and hint come from the current action.
    */
   private void onReportClicked() {
      if (status == ReportStatus.REPORTED_BY_CURRENT_USER) {
         showAlreadyReported();
         return;
      }
      ReportPostDialog fragment = ReportPostDialog.create(action.getTitleResId(), action.getHintResId());
      fragment.show(fragmentManager, "abuse_report_dialog");
      fragment.setListener(() -> onConfirmReport());
   }

   /**
    * Needs the report panel to exist. Once it is gone, the warning panel takes its place if items
    * are still pending and both buttons are allowed.
    */
   private void hideReportPanel() {
      reportPanel.setVisibility(View.GONE);
      container.removeView(reportPanel);
      reportPanel = null;
      boolean showWarning = pendingCount > 0 && ignoreVisible && deleteVisible;
      if (showWarning) {
         ensureWarningPanel();
      }
   }

   private void inflateWarningPanel() {
      LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      warningPanel = inflater.inflate(R.layout.layout_abuse_comment_warning_panel, container, false);
      container.addView(warningPanel);
   }

   /**
    * Inflated with attachToRoot false and then added at index 0, so the report panel becomes the
    * container's first child.
    */
   private void inflateReportPanel() {
      LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      reportPanel = inflater.inflate(R.layout.layout_abuse_report_panel, container, false);
      container.addView(reportPanel, 0);

   }

   /**
    * Delete does not call the API itself; the action decides, and the entity actions run the
    * onDismiss callback from the options.
    */
   private void onDeleteClicked() {
      action.onDismissed();
   }

   private void onIgnoreClicked() {
      action.onIgnoreRequested();
   }

   private void onConfirmReport() {
      action.execute();
   }

   private void removeWarningPanel() {
      container.removeView(warningPanel);
      warningPanel = null;
   }

   private void showAlreadyReported() {
      Snackbar.make(container, R.string.you_have_already_reported, Snackbar.LENGTH_LONG).show();
   }

   /**
    * The fragment manager is cleared here, so bind must run again before any dialog or launcher is
    * shown.
    */
   public void detach() {
      disposables.dispose();
      fragmentManager = null;
   }

   /**
    * Each call lowers the count by one whatever the id; for example, a count of 2 needs two
    * results before the warning goes away.
    */
   public void onReportResult(String entityId) {
      --pendingCount;
      hideWarningPanel();
   }

   /**
    * The order matters: the container is stored before any panel is inflated, and the action is
    * chosen before dialogs are reconnected, because the ignore dialog's listener depends on the
    * action's type.
    */
   public void bind(ReportOptions options, ViewGroup container, FragmentManager fragmentManager) {
      EntityType entityType = options.getEntityType();
      if (entityType == EntityType.GROUP) {
         action = new GroupReportAction();
      } else if (entityType == EntityType.BASE_ENTITY) {
         action = new BaseEntityReportAction();
      } else if (entityType == EntityType.POST) {
         action = new PostReportAction();
      }

      entityId = options.getEntityId();
      status = options.getStatus();
      ignoreVisible = options.getIgnoreVisible();
      deleteVisible = options.getDeleteVisible();
      onDismiss = options.getOnDismiss();
      pendingCount = options.getPendingCount();
      onDeleted = options.onDeleted;
      this.container = container;

      // Both panels need ignoreVisible and deleteVisible. For example, REPORTED_BY_OTHER with both
      // flags true shows the report panel; NOT_REPORTED with pendingCount 3 and both flags true
      // shows the warning; with either flag false, or a null status and no pending items, neither
      // panel appears.
      final boolean showReport = (status == ReportStatus.REPORTED_BY_OTHER || status == ReportStatus.REPORTED_BY_CURRENT_USER)
            && ignoreVisible && deleteVisible;
      final boolean showWarning = pendingCount > 0 && ignoreVisible && deleteVisible;

      if (showReport) {
         showReportPanel();
      } else if (showWarning) {
         ensureWarningPanel();
      }

      this.fragmentManager = fragmentManager;

      // Dialogs that the FragmentManager restores after recreation lose their field listeners, so
      // they are reconnected here by tag.
      ReportPostDialog postDialog = (ReportPostDialog) fragmentManager.findFragmentByTag("abuse_report_dialog");
      if (postDialog != null) {
         postDialog.setListener(() -> {
            onConfirmReport();
         });
      }

      IgnoreReportDialog ignoreDialog = (IgnoreReportDialog) fragmentManager.findFragmentByTag("ignore_report_dialog");
      if (ignoreDialog != null) {
         // PostReportAction extends BaseEntityReportAction, so post screens take the first branch
         // as well.
         if (action instanceof BaseEntityReportAction) {
            ignoreDialog.setListener(((BaseEntityReportAction) action)::ignoreEntity);
         } else if (action instanceof GroupReportAction) {
            ignoreDialog.setListener(((GroupReportAction) action)::ignoreGroup);
         }
      }

      AbuseReportLauncher launcher = (AbuseReportLauncher) fragmentManager.findFragmentByTag("report_activity_starter");
      if (launcher != null) {
         // The reconnected callback only shows the success message.
         launcher.setResultCallback(() -> showSuccessMessage());
      }

   }

   /**
    * Returns true only for the report item, so the caller can handle other items.
    */
   public boolean onMenuItemSelected(MenuItem item, FeedType entity) {
      int itemId = item.getItemId();
      if (itemId == R.id.menu_report_abuse) {
         reportEntity(entity);
         return true;
      }
      return false;
   }

   public void reportEntity(FeedType entity) {
      action.onEntitySelected(entity);
   }

   /**
    * Checks the status passed in, not the stored field. Each call adds a new launcher under the
    * same tag.
    */
   public void startCommentReport(String postId, ReportStatus status, FeedType entity) {
      if (status == ReportStatus.REPORTED_BY_CURRENT_USER) {
         showAlreadyReported();
         return;
      }
      this.entity = entity;
      AbuseReportLauncher launcher = AbuseReportLauncher.newInstance();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(launcher, "report_activity_starter");
      // commitNow attaches the launcher synchronously, so its context is available when
      // startReport runs.
      transaction.commitNow();
      launcher.setResultCallback(() -> showSuccessMessage());
      launcher.startReport(postId, AbuseReportActivity.ReportTargetType.COMMENT, this.entity);
   }

   public void dismissEntity(String id) {
      // On success the pending count drops and the warning may be removed; errors are only
      // printed.
      Disposable disposable = repository.block(id).subscribe(() -> {
         --pendingCount;
         hideWarningPanel();
      }, Throwable::printStackTrace);
      disposables.add(disposable);
   }

   public enum ReportStatus {
      NOT_REPORTED, REPORTED_BY_CURRENT_USER, REPORTED_BY_OTHER
   }

   public enum EntityType {
      BASE_ENTITY, GROUP, POST
   }

   /**
    * A snapshot of builder values; fields the builder never sets stay null, false or 0, so by
    * default no panel is shown.
    */
   public static class ReportOptions {
      private final ReportStatus status;
      private final boolean ignoreVisible;
      private final String entityId;
      private final int pendingCount;
      private final EntityType entityType;
      private final Action onDismiss, onDeleted;
      private final boolean deleteVisible;

      boolean getIgnoreVisible() {
         return ignoreVisible;
      }

      public String getEntityId() {
         return entityId;
      }

      public Action getOnDismiss() {
         return onDismiss;
      }

      ReportStatus getStatus() {
         return status;
      }

      int getPendingCount() {
         return pendingCount;
      }

      public EntityType getEntityType() {
         return entityType;
      }

      private ReportOptions(ReportOptionsBuilder builder) {
         this.status = builder.status;
         this.ignoreVisible = builder.ignoreVisible;
         this.deleteVisible = builder.deleteVisible;
         this.pendingCount = builder.pendingCount;
         this.entityType = builder.entityType;
         this.entityId = builder.entityId;
         this.onDismiss = builder.onDismiss;
         this.onDeleted = builder.onDeleted;
      }

      boolean getDeleteVisible() {
         return deleteVisible;
      }

      public static final class ReportOptionsBuilder {
         private ReportStatus status;
         private boolean ignoreVisible;
         private boolean deleteVisible;
         private int pendingCount;
         private Action onDismiss, onDeleted;
         private EntityType entityType;
         private String entityId;


         public ReportOptionsBuilder setEntityId(String entityId) {
            this.entityId = entityId;
            return this;
         }

         public ReportOptionsBuilder setIgnoreVisible(boolean ignoreVisible) {
            this.ignoreVisible = ignoreVisible;
            return this;
         }

         public ReportOptionsBuilder setStatus(ReportStatus status) {
            this.status = status;
            return this;
         }


         public ReportOptionsBuilder setOnDeleted(Action onDeleted) {
            this.onDeleted = onDeleted;
            return this;
         }

         public ReportOptionsBuilder setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
            return this;
         }

         public ReportOptionsBuilder setDeleteVisible(boolean deleteVisible) {
            this.deleteVisible = deleteVisible;
            return this;
         }

         public ReportOptionsBuilder setEntityType(EntityType entityType) {
            this.entityType = entityType;
            return this;
         }

         public ReportOptionsBuilder setOnDismiss(Action onDismiss) {
            this.onDismiss = onDismiss;
            return this;
         }

         public ReportOptions build() {
            return new ReportOptions(this);
         }
      }
   }

   /**
    * Ignoring, after the dialog confirms, calls unblock and removes the report panel on success.
    * Confirming a report calls cancel, then shows success, runs onDeleted if set, and logs
    * analytics. Errors are only printed.
    */
   class BaseEntityReportAction implements ReportAction {

      @Override
      public void onIgnoreRequested() {
         IgnoreReportDialog dialog = new IgnoreReportDialog();
         dialog.show(fragmentManager, "ignore_report_dialog");
         dialog.setListener(this::ignoreEntity);
      }

      @Override
      public void onDismissed() {
         try {
            // Action.run declares a checked exception, so it is caught here; a null onDismiss also
            // ends up printed as a NullPointerException.
            onDismiss.run();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      public void ignoreEntity() {
         Completable completable = repository.unblock(entityId);
         Disposable disposable = completable.subscribe(() -> hideReportPanel(), Throwable::printStackTrace);
         disposables.add(disposable);
      }

      @Override
      public void execute() {
         Disposable disposable = repository.cancel(entityId).subscribe(() -> {
            showSuccessMessage();
            if (onDeleted != null) {
               onDeleted.run();
            }
            GoogleAnalyticsTracker.getInstance().reportContent(entity);

         }, Throwable::printStackTrace);
         disposables.add(disposable);
      }

      @Override
      public void onEntitySelected(FeedType feedType) {
         entity = feedType;
         onReportClicked();
      }

      @Override
      public int getHintResId() {
         return R.string.report_post_hint;
      }

      @Override
      public int getTitleResId() {
         return R.string.report_post;
      }
   }

   /**
    * Same shape as the entity action, but ignore calls remove, report calls accept, and the dialog
    * uses the group strings.
    */
   class GroupReportAction implements ReportAction {

      @Override
      public void onIgnoreRequested() {
         IgnoreReportDialog dialog = new IgnoreReportDialog();
         dialog.show(fragmentManager, "ignore_report_dialog");
         dialog.setListener(this::ignoreGroup);
      }

      @Override
      public void onDismissed() {
         try {
            onDismiss.run();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      public void ignoreGroup() {
         Completable completable = repository.remove(entityId);
         Disposable disposable = completable.subscribe(
               () -> {
                  hideReportPanel();
               },
               Throwable::printStackTrace
         );
         disposables.add(disposable);
      }

      @Override
      public void execute() {
         Disposable disposable = repository.accept(entityId).subscribe(
               () -> {
                  showSuccessMessage();
                  if (onDeleted != null) {
                     onDeleted.run();
                  }
                  GoogleAnalyticsTracker.getInstance().reportContent(entity);
               },
               Throwable::printStackTrace
         );
         disposables.add(disposable);
      }

      @Override
      public void onEntitySelected(FeedType feedType) {
         entity = feedType;
         onReportClicked();
      }

      @Override
      public int getHintResId() {
         return R.string.report_group_hint;
      }

      @Override
      public int getTitleResId() {
         return R.string.report_group;
      }
   }

   /**
    * Inherits ignore, delete and execute, but selecting the post opens the full report activity
    * instead of the confirmation dialog. A successful result sets the status to
    * REPORTED_BY_CURRENT_USER, so a second attempt only shows the already-reported snackbar.
    */
   private class PostReportAction extends BaseEntityReportAction {

      @Override
      public void onEntitySelected(FeedType feedType) {
         if (status == ReportStatus.REPORTED_BY_CURRENT_USER) {
            showAlreadyReported();
            return;
         }
         entity = feedType;
         AbuseReportLauncher launcher = AbuseReportLauncher.newInstance();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.add(launcher, "report_activity_starter");
         // Synchronous commit, so the launcher is attached before startReport needs its context.
         transaction.commitNow();
         launcher.setResultCallback(() -> {
            showSuccessMessage();
            status = ReportStatus.REPORTED_BY_CURRENT_USER;
            if (onDeleted != null) {
               try {
                  onDeleted.run();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
         launcher.startReport(entityId, AbuseReportActivity.ReportTargetType.POST, entity);
      }
   }

   /**
    * The behaviour for each entity type behind the panel buttons, the report menu item and the
    * confirmation dialog.
    */
   private interface ReportAction {
      void execute();

      void onEntitySelected(FeedType feedType);

      void onIgnoreRequested();

      int getHintResId();

      void onDismissed();

      int getTitleResId();
   }

   /**
    * Used until bind picks an action: selecting only records the feed type, and execute only logs
    * analytics.
    */
   class NoOpReportAction implements ReportAction {

      @Override
      public void execute() {
         GoogleAnalyticsTracker.getInstance().reportContent(entity);
      }

      @Override
      public void onEntitySelected(FeedType entity) {
         ReportPanelController.this.entity = entity;
      }

      @Override
      public void onIgnoreRequested() {

      }

      @Override
      public int getHintResId() {
         return R.string.report_post_hint;
      }

      @Override
      public void onDismissed() {

      }

      @Override
      public int getTitleResId() {
         return R.string.report_post;
      }
   }
}
