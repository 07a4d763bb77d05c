/*
 * Edits an event feed item: its title, description with link preview, location, target community,
 * start and end dates and times, and all-day flag. setupViews binds the views, fills in default
 * dates (start now, end on the start date, end time one hour after now) and then calls
 * populateFields, so the time fields are set before they are shown. The date pickers write the
 * chosen day into feedItem's start or end date, while the time pickers write hour and minute into
 * both startTime/endTime and the stored date. validateInput copies the title and link preview text
 * into the item, checks them and the date range, and for timed events stamps the chosen times onto
 * the dates. A URL in the description starts a link preview request; each new URL cancels the
 * previous one, and destroying the view cancels the last.
 */
package com.quaneto.feed.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.upload.UploadState;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.view.smart_link_preview.SmartLinkDelegate;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

public class EventEditFragment extends BaseEditFragment implements SmartLinkDelegate {

    /**
     * Hold the time of day picked for start and end. Only their hour and minute are used;
     * validateInput applies them to feedItem's dates.
     */
    private DateTime startTime;
    private DateTime endTime;

    private TextView dateFromView;
    private TextView timeFromView;

    private TextView dateToView;
    private TextView timeToView;

    private TitleView locationView;
    private TitleView postToView;

    private EditText titleInput;
    private EditText descriptionInput;

    private TextInputLayout titleLayout;

    private SmartLinkView linkPreview;
    
    /**
     * Captured once in setupViews. It is the fallback for missing dates and the earliest day
     * either date picker allows.
     */
    private DateTime now;
    private LinkPreviewTask linkPresenter;
    /**
     * Subscription of the current link preview request. It is kept so that a newer URL or
     * onDestroyView can cancel it.
     */
    private Disposable linkSubscription;

    public EventEditFragment(LinkPreviewTask linkPresenter) {
        this.linkPresenter = linkPresenter;
    }

    private void updateDrawables() {
        // On API 17 and later the arrow is set by resource id. On older versions it is loaded once
        // and shared by all four labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dateFromView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            timeFromView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            dateToView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            timeToView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            Drawable icon = activity.getResources().getDrawable(R.drawable.arrow_down);
            // setCompoundDrawables draws with whatever bounds the drawable carries, so they are
            // set to its intrinsic size first.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            dateFromView.setCompoundDrawables(null, null, icon, null);
            timeFromView.setCompoundDrawables(null, null, icon, null);
            dateToView.setCompoundDrawables(null, null, icon, null);
            timeToView.setCompoundDrawables(null, null, icon, null);
        }
    }

    @Override
    public boolean validateInput() {
        // The description is taken from the link preview's text, so the length check below
        // measures what the preview view holds.
        feedItem.setSmartLink(linkPreview.getSmartLinkData());
        feedItem.setDescription(linkPreview.getContentText());
        feedItem.setName(titleInput.getText().toString().trim());

        // The title is trimmed first, so a title of only spaces counts as empty. The limit is 140
        // characters: 140 passes and 141 fails.
        if (feedItem.getName().length() == 0) {
            titleInput.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_empty));
            return false;
        } else if (feedItem.getName().length() > 140) {
            titleInput.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_longer_than_n, 140));
            return false;
        } else {
            titleLayout.setError(null);
        }

        // Both dates must exist and start must not be after end. This is checked before the times
        // are merged, so it compares the stored dates with whatever time of day they hold. For
        // example, a start on the 10th and an end on the 9th fails.
        if (feedItem.getStartDate() == null 
                || feedItem.getEndDate() == null) {
            ErrorDispatcher.getInstance(activity).showError(R.string.please_select_a_valid_date_range);
            return false;
        } else if (feedItem.getStartDate().isAfter(feedItem.getEndDate().getMillis())) {
            ErrorDispatcher.getInstance(activity).showError(R.string.please_select_a_valid_date_range);
            return false;
        }

        // Timed events also need both times. All-day events skip this check and the merge below.
        if (!feedItem.isAllday()
                && (startTime == null || endTime == null)) {
            ErrorDispatcher.getInstance(activity).showError(R.string.please_select_a_valid_date_range);
            return false;
        }

        if (feedItem.getDescription().length() > MAX_DESCRIPTION_LENGTH) {
            descriptionInput.requestFocus();
            descriptionInput.setError(activity.getResources().getString(R.string.message_cannot_be_longer_than_n, MAX_DESCRIPTION_LENGTH));
            return false;
        }
        
        // Only hour and minute are copied onto the dates; the day comes from the date picker.
        // Example: a start date stored at 09:00 with startTime 14:30 becomes the same day at
        // 14:30. This runs after every check, so a rejected form leaves the dates untouched.
        if (!feedItem.isAllday()) {
            feedItem.setStartDate(feedItem.getStartDate()
                    .hourOfDay().setCopy(startTime.getHourOfDay())
                    .minuteOfHour().setCopy(startTime.getMinuteOfHour()));
            feedItem.setEndDate(feedItem.getEndDate()
                    .hourOfDay().setCopy(endTime.getHourOfDay())
                    .minuteOfHour().setCopy(endTime.getMinuteOfHour()));
        }

        // Clears a leftover description error only once all checks have passed.
        descriptionInput.setError(null);

        
        return true;
    }

    /**
     * Pushes feedItem and the startTime/endTime fields into the views. Time labels are filled only
     * for timed events, and the description only when it is not empty, so the hint stays visible
     * otherwise.
     */
    protected void populateFields() {
        if (feedItem.getLocation() != null) {
            locationView.setText(feedItem.getLocation().getDisplayAddress(activity));
        }
        titleInput.setText(feedItem.getName());
        if (feedItem != null && !TextUtils.isEmpty(feedItem.getDescription())) {
            descriptionInput.setText(feedItem.getDescription());
        }
        descriptionInput.setHint(R.string.description);
        
        if (feedItem.getStartDate() != null) {
            dateFromView.setText(DateFormatUtils.formatDate(activity, feedItem.getStartDate().toDate()));
        }

        if (startTime != null && !feedItem.isAllday()) {
            timeFromView.setText(DateFormatUtils.formatTimeOfDay(activity, startTime.toDate()));
        }

        if (feedItem.getEndDate() != null) {
            dateToView.setText(DateFormatUtils.formatDate(activity, feedItem.getEndDate().toDate()));
        }

        if (endTime != null && !feedItem.isAllday()) {
            timeToView.setText(DateFormatUtils.formatTimeOfDay(activity, endTime.toDate()));
        }

        // Restores any stored link preview into the preview view.
        linkPreview.setData(feedItem.getSmartLink());
    }

    @Override
    public void updateLocationTitle() {
        // getLocation() is dereferenced without a check, so the item must have a location when
        // this runs.
        if (feedItem.getLocation().getCoordinates() == null) {
            // Without coordinates, the bold location name is followed by a line saying navigation
            // is not possible.
            this.locationView.setText(Html.fromHtml("<b>" + feedItem.getLocation().getDisplayAddress(activity) + "</b><br>"
                    + activity.getString(R.string.user_cant_navigate)));
        } else {
            this.locationView.setText(feedItem.getLocation().getDisplayAddress(activity));
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Besides its own views, this fills the shared fields (editNewImage, imageParent,
        // coverPlaceholder, closeImage) used by setupCommonViews and showUploadState.
        editNewImage = (ImageView) rootView.findViewById(R.id.iv_edit_new);
        titleLayout = (TextInputLayout) rootView.findViewById(R.id.til_edit_title);
        titleInput = (EditText) rootView.findViewById(R.id.et_edit_title);
        linkPreview = (SmartLinkView) rootView.findViewById(R.id.smart_link_container);
        linkPreview.setSmartLinkDelegate(this);
        descriptionInput = (EditText) linkPreview.findViewById(R.id.ed_link_preview);
        locationView = (TitleView) rootView.findViewById(R.id.ll_edit_location);
        postToView = (TitleView) rootView.findViewById(R.id.ll_edit_post_to);
        if (hidePostTo) {
            postToView.setVisibility(View.GONE);
        } else {
            postToView.setVisibility(View.VISIBLE);
        }
        // The post-to row and the four date and time labels share PickerClickListener, which
        // branches on view id. The other rows use SimpleClickListener.
        postToView.setOnClickListener(new PickerClickListener());

        dateFromView = (TextView) rootView.findViewById(R.id.tv_edit_date_from_picker);
        dateFromView.setOnClickListener(new PickerClickListener());

        timeFromView = (TextView) rootView.findViewById(R.id.tv_edit_time_from_picker);
        timeFromView.setOnClickListener(new PickerClickListener());

        dateToView = (TextView) rootView.findViewById(R.id.tv_edit_date_to_picker);
        dateToView.setOnClickListener(new PickerClickListener());

        timeToView = (TextView) rootView.findViewById(R.id.tv_edit_time_to_picker);
        timeToView.setOnClickListener(new PickerClickListener());

        rootView.findViewById(R.id.ll_edit_location).setOnClickListener(new SimpleClickListener());
        rootView.findViewById(R.id.ll_feed_add_links).setOnClickListener(new SimpleClickListener());
        rootView.findViewById(R.id.llAttachmentWidget).setOnClickListener(new SimpleClickListener());

        imageParent = (ViewGroup) rootView.findViewById(R.id.parent_img_edit);
        imageParent.setOnClickListener(new SimpleClickListener());
        coverPlaceholder = rootView.findViewById(R.id.cover_text_placeholder);

        closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new SimpleClickListener());

        updateDrawables();
        // Time labels are hidden for all-day items. The checkbox listener toggles them again.
        setTimeVisibility(!feedItem.isAllday());

        CheckBox allDayCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.cb_edit_all_day);
        allDayCheckBox.setChecked(feedItem.isAllday()); 
        // Checking the box sets all-day. If a start date exists and the end is missing, the end
        // date is set to the start date and both date labels are refreshed. Unchecking gives times
        // to a timed event: a missing startTime becomes now, and endTime becomes now + 1h if
        // missing, otherwise startTime + 1h. For example, startTime 14:30 gives endTime 15:30.
        allDayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            feedItem.setAllday(isChecked);
            if (isChecked) {
                if (feedItem.getStartDate() == null) {
                    return;
                }
                
                if (feedItem.getEndDate() == null) {
                    feedItem.setEndDate(feedItem.getStartDate());
                }
                // The date labels show the stored start and end dates.
                dateFromView.setText(DateFormatUtils.formatDate(activity, feedItem.getStartDate().toDate()));
                dateToView.setText(DateFormatUtils.formatDate(activity, feedItem.getEndDate().toDate()));
            } else {
                DateTime now = DateTime.now();
                if (startTime == null) {
                    startTime = now;
                }
                timeFromView.setText(DateFormatUtils.formatTimeOfDay(activity, startTime.toDate()));
                if (endTime == null) {
                    endTime = now.plusHours(1);
                } else {
                    endTime = startTime.plusHours(1);
                }
                timeToView.setText(DateFormatUtils.formatTimeOfDay(activity, endTime.toDate()));
            }
            setTimeVisibility(!isChecked);
        });

        if (feedItem.getImageUrl() != null) {
            // Posted to the view's queue, so the uploaded state is shown after the image view has
            // been laid out.
            editNewImage.post(() -> {
                boolean isVod = StreamUtils.isVod(feedItem);
                showUploadState(UploadState.uploaded(feedItem.getImageUrl(), !isVod));
            });
        } else {
            showUploadState(UploadState.empty());
        }

        // Default dates: a missing start date becomes now. Timed items take startTime from the
        // stored start. All-day items take now, ready for when the box is unchecked.
        DateTime now = DateTime.now();
        this.now = now;
        if (feedItem.getStartDate() == null) {
            feedItem.setStartDate(now);
        }
        if (!feedItem.isAllday()) {
            startTime = feedItem.getStartDate();
        } else {
            startTime = now;
        }

        // A missing end date is set to the start date and given an end time of now + 1h. An
        // existing end date sets endTime only for timed items, so an all-day item can keep endTime
        // null until the box is unchecked.
        if (feedItem.getEndDate() == null) {
            feedItem.setEndDate(feedItem.getStartDate());
            endTime = now.plusHours(1);
        } else if(!feedItem.isAllday()){
            endTime = feedItem.getEndDate();
        }

        // Must run after the defaults above, because populateFields reads startTime, endTime and
        // the dates.
        setupCommonViews();
        populateFields();
    }

    private void setTimeVisibility(boolean isVisible) {
        timeToView.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
        timeFromView.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4242 is the request code used by the post-to row in PickerClickListener. The returned
        // FeedItem2 supplies the label text and the community id for this item.
        if (resultCode == Activity.RESULT_OK && requestCode == 4242) {
            FeedItem2 feedItem = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
            postToView.setText(feedItem.getName());
            this.feedItem.setCommunityId(feedItem.id);
            postToView.setError(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_event;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_simple_apply;
    }

    @Override
    protected String getCategoryName() {
        return "Event";
    }

    class PickerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_edit_post_to:
                    activity.startActivityForResult(IntentFactory.selectPostResourceIntent(activity),
                            4242);
                    break;
                case R.id.tv_edit_date_from_picker:
                    if (feedItem.getStartDate() == null) {
                        feedItem.setStartDate(now);
                    }
                    
                    // DatePickerDialog counts months from 0 and Joda counts from 1, hence the -1
                    // going in and the +1 coming back. March is 2 in the dialog and 3 in Joda.
                    // Only year, month and day change; the stored time of day stays.
                    DatePickerDialog fromDatePicker = new DatePickerDialog(activity,
                            (datePicker, year, monthOfYear, dayOfMonth) -> {
                                feedItem.setStartDate(feedItem.getStartDate()
                                                .year().setCopy(year)
                                                .monthOfYear().setCopy(monthOfYear + 1)
                                                .dayOfMonth().setCopy(dayOfMonth));
                                dateFromView.setText(DateFormatUtils.formatDate(activity, feedItem.getStartDate().toDate()));
                            },
                            feedItem.getStartDate().getYear(),
                            feedItem.getStartDate().getMonthOfYear() - 1, feedItem.getStartDate().getDayOfMonth());
                    // Days before the moment this screen was set up cannot be picked.
                    fromDatePicker.getDatePicker().setMinDate(now.getMillis());
                    fromDatePicker.show();
                    break;
                case R.id.tv_edit_date_to_picker:
                    if (feedItem.getStartDate() == null) {
                        feedItem.setStartDate(now);
                    }
                    
                    if (feedItem.getEndDate() == null) {
                        feedItem.setEndDate(now);
                    }
                    
                    DatePickerDialog toDatePicker = new DatePickerDialog(activity,
                            (datePicker, year, monthOfYear, dayOfMonth) -> {
                                feedItem.setEndDate(feedItem.getEndDate()
                                                .year().setCopy(year)
                                                .monthOfYear().setCopy(monthOfYear + 1)
                                                .dayOfMonth().setCopy(dayOfMonth));
                                dateToView.setText(DateFormatUtils.formatDate(activity, feedItem.getEndDate().toDate()));
                            },
                            feedItem.getEndDate().getYear(),
                            feedItem.getEndDate().getMonthOfYear() - 1, feedItem.getEndDate().getDayOfMonth());

                    // The end date cannot be earlier than the later of now and the start date. For
                    // example, with a start three days ahead, the first two days are blocked.
                    toDatePicker.getDatePicker()
                            .setMinDate((feedItem.getStartDate().isBefore(now)
                                    ? now : feedItem.getStartDate()).getMillis());
                    toDatePicker.show();
                    break;
                case R.id.tv_edit_time_from_picker:
                    if (feedItem.getStartDate() == null) {
                        feedItem.setStartDate(now);
                    }
                    
                    if (startTime == null) {
                        startTime = DateTime.now();
                    }
                    
                    // Opens in 24-hour mode (the last argument is true). The chosen hour and
                    // minute update both startTime and the start date, so the label and the stored
                    // value agree.
                    new TimePickerDialog(activity,
                            (timePicker, i, j) -> {
                                startTime = startTime.hourOfDay().setCopy(i).minuteOfHour().setCopy(j);
                                feedItem.setStartDate(feedItem.getStartDate()
                                        .hourOfDay().setCopy(i)
                                        .minuteOfHour().setCopy(j));
                                timeFromView.setText(DateFormatUtils.formatTimeOfDay(activity, startTime.toDate()));
                            }, startTime.getHourOfDay(),
                            startTime.getMinuteOfHour(), true).show();
                    break;
                case R.id.tv_edit_time_to_picker:
                    if (feedItem.getEndDate() == null) {
                        feedItem.setEndDate(now);
                    }
                    
                    if (endTime == null) {
                        endTime = DateTime.now();
                    }
                    
                    // Mirrors the start-time case for the end. endTime falls back to the current
                    // clock, while a missing end date falls back to now.
                    new TimePickerDialog(activity,
                            (timePicker, i, j) -> {
                                endTime = endTime.hourOfDay().setCopy(i).minuteOfHour().setCopy(j);
                                feedItem.setEndDate(feedItem.getEndDate()
                                        .hourOfDay().setCopy(i)
                                        .minuteOfHour().setCopy(j));
                                timeToView.setText(DateFormatUtils.formatTimeOfDay(activity, endTime.toDate()));
                            }, endTime.getHourOfDay(),
                            endTime.getMinuteOfHour(), true).show();
                    break;
            }
        }
    }

    @Override
    public void onLinkMatched(String url) {
        // Cancels the previous request so that a result for an older URL cannot overwrite the
        // newer preview.
        if (linkSubscription != null) {
            linkSubscription.dispose();
        }
        linkPresenter.setUrl(url);
        linkSubscription = linkPresenter.execute(new ResultConsumer<LinkPreview>() {
            @Override
            public void onNext(LinkPreview linkPreview) {
                // The qualified name is needed because the parameter linkPreview hides the field
                // of the same name.
                EventEditFragment.this.linkPreview.setData(linkPreview);
            }
    
            @Override
            public void onError(Throwable throwable) {
                
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels any request in flight before the views go away, and clears the field so it is
        // not disposed a second time.
        if (linkSubscription != null) {
            linkSubscription.dispose();
            linkSubscription = null;
        }
        super.onDestroyView();
    }
}
