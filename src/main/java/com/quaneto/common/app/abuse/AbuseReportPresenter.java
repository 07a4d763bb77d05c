/*
 * Holds the state of one abuse report (the chosen option, the description and the target id) and
 * sends it through the action API, using a strategy chosen by target type. The activity calls
 * attachView, then start, then setReportTarget. The send button goes through confirmReport, which
 * stores the text and asks the view for the confirmation dialog; confirming that dialog calls
 * submit. Request subscriptions collect in one CompositeDisposable, which dispose clears when the
 * screen is destroyed.
 */
package com.quaneto.common.app.abuse;

import com.quaneto.configuration.AppConfiguration;
import com.quaneto.actions.ActionApi;
import com.quaneto.actions.RequestOptions;
import com.quaneto.cache.ConfigurationCache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AbuseReportPresenter {

   private final ActionApi reportService;
   private final ConfigurationCache dataSource;
   private AbuseReportView view;
   private AppConfiguration.SupportOption selectedOption;
   private String targetId;
   private String description;
   /**
    * The default strategy does nothing, so calling submit before setReportTarget sends no request.
    */
   private ReportStrategy strategy = new NoOpReportStrategy();

   private CompositeDisposable disposables = new CompositeDisposable();

   public AbuseReportPresenter(ConfigurationCache dataSource, ActionApi reportService) {
      this.dataSource = dataSource;
      this.reportService = reportService;
   }

   void attachView(final AbuseReportView view) {
      this.view = view;
   }

   void start() {
      loadOptions();
   }

   void dispose() {
      disposables.dispose();
   }

   public void selectOption(AppConfiguration.SupportOption option) {
      this.selectedOption = option;
   }

   public void confirmReport(String description) {
      this.description = description;
      this.view.showReportDialog();
   }

   private void loadOptions() {
      AppConfiguration configuration = dataSource.getConfiguration();
      List<AppConfiguration.SupportOption> options = configuration.getAbuseReportOptions();
      // With a null list no options are drawn and none is selected.
      if (options != null) {
         view.showOptions(options);
      }
   }

   public void setReportTarget(String targetId, AbuseReportActivity.ReportTargetType targetType) {
      this.targetId = targetId;
      // targetType must be non-null, because a switch on a null enum throws NullPointerException.
      switch (targetType) {
         case POST:
            strategy = new PostReportStrategy();
            break;
         case COMMENT:
            strategy = new CommentReportStrategy();
            break;
      }
   }

   public void submit() {
      strategy.execute();
   }

   private interface ReportStrategy {
      void execute();
   }

   private class PostReportStrategy implements ReportStrategy {

      @Override
      public void execute() {
         // Send is disabled while the request is in flight so it cannot be sent twice; it is
         // enabled again only on error, because success finishes the screen.
         view.setSendEnabled(false);
         // Reads selectedOption and description at call time, so an option must already be
         // selected before submit.
         Disposable disposable = reportService.submitWithOptions(targetId, new RequestOptions(selectedOption.getOption(), description)).subscribe(
               () -> view.onReportSent(),
               throwable -> {
                  view.showError(throwable);
                  view.setSendEnabled(true);
               }
         );
         disposables.add(disposable);
      }
   }

   private class CommentReportStrategy implements ReportStrategy {

      @Override
      public void execute() {
         view.setSendEnabled(false);
         reportService.deleteWithOptions(targetId, new RequestOptions(selectedOption.getOption(), description));
         // Same flow as the post strategy, but the request goes through deleteWithOptions.
         Disposable disposable = reportService.deleteWithOptions(targetId, new RequestOptions(selectedOption.getOption(), description)).subscribe(
               () -> view.onReportSent(),
               throwable -> {
                  view.showError(throwable);
                  view.setSendEnabled(true);
               });
         disposables.add(disposable);
      }
   }

   private class NoOpReportStrategy implements ReportStrategy {

      @Override
      public void execute() {

      }
   }
}
