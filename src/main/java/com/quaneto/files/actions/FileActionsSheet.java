/*
 * Bottom sheet that shows one file's details and offers download, a favorite toggle, delete, and a
 * jump to the entity the file is attached to. newInstance stores the file and its category as
 * arguments. onCreateView reads them back, styles and binds the views, then bindFile fills them
 * in. Clicks arrive in onClick. Favorite and delete go to the FileActionsListener passed to
 * setListener. Download goes to that listener's DownloadManager once storage permission is held,
 * either at once or later from onRequestPermissionsResult. On dismiss the listener is told about
 * changes and then released.
 */
package com.quaneto.files.actions;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaneto.PositionInApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.files.list.FileIcons;
import com.quaneto.attachment.MimeType;
import com.quaneto.k.owners.FileItem;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.Date;

public class FileActionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {


	private FileItem.FileCategory listType;

	private ImageView thumbView;
	private ImageView playView;
	private ImageView favoriteIcon;
	private TextView favoriteLabel;
	private TextView nameView;
	private TextView kindView;
	private TextView attachedView;
	private TextView dateView;
	private TextView ownerView;
	private TextView sizeView;
	private RelativeLayout downloadRow;
	private RelativeLayout favoriteRow;
	private RelativeLayout deleteRow;
	/**
	 * Local favorite state, toggled on each tap. It starts from file.isFavorite() and is compared
	 * with it again on dismiss.
	 */
	private boolean favorite;
	/**
	 * Set once a delete is confirmed, so that onDismiss reports the change.
	 */
	private boolean changed;
	private FileItem file;
 	private LightViewStyler viewStyler;
	private FileActionsListener listener;
	/**
	 * Blocks a second open of the attached entity until onResume clears it. This stops repeated
	 * taps from stacking screens.
	 */
	boolean attachedClicked = false;



	private void startDownload(){
		String downloadUrl = file.getUrl();
		if (downloadUrl.startsWith("http") == false) downloadUrl = "https://app.example/" + downloadUrl;
		Uri uri = Uri.parse(downloadUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI |
						DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);
		request.setVisibleInDownloadsUi(true);
		request.setTitle(file.getName());
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				"/" + file.getName());
		listener.getDownloadManager().enqueue(request);
		GoogleAnalyticsTracker.getInstance().sendEvent("Files", "Files", "ActionSave"+listType+"File");
	}

	private String deleteMessage(){
		// Links get link-specific wording; both variants format the file name into the message.
		int message = listType == FileItem.FileCategory.LINKS ? R.string.delete_link_message : R.string.delete_file_message;
		return getContext().getString(message, file.getName());
	}

	private String deleteTitle(){
		int title = listType == FileItem.FileCategory.LINKS ? R.string.delete_link_title : R.string.delete_file_title;
		return getContext().getString(title);
	}

	/**
	 * Fills every view from the file. Several views keep their layout defaults when the matching
	 * data is missing. A file counts as owned only when it has an owner whose id equals the
	 * session user id.
	 */
	private void bindFile(){
		favorite = file.isFavorite();
		String currentUsername = UserSession.getInstance().getUserId();
		boolean isOwned = file.getOwner() != null && currentUsername.equals(file.getOwner().getId());

		FileIcons.bindIcon(listType, file, thumbView, playView);

		favoriteIcon.setImageResource(file.isFavorite() ? R.drawable.ic_file_mark_favorite_full : R.drawable.ic_file_mark_favorite_hollow);
		favoriteLabel.setText(file.isFavorite() ? R.string.unmark_as_favorite : R.string.mark_as_favorite);

		// Delete visibility changes only when a permission node exists: the row is shown only if
		// that node allows "DELETE". Without a node the row keeps its layout visibility.
		if(file.getPermissionNode() != null) {
			PermissionManager permissionManager = PermissionManager.getInstance();
			deleteRow.setVisibility(permissionManager.containsAction((PermissionNode) file.getPermissionNode(), "DELETE") ? View.VISIBLE : View.GONE);
		}

		// Links show their URL as the name and never offer download. Other files hide download
		// only for the STREAMVIBE_VOD and HTML mime types.
		if (listType.equals(FileItem.FileCategory.LINKS)) {
			nameView.setText(file.getUrl());
			downloadRow.setVisibility(View.GONE);
		} else {
			nameView.setText(file.getName());
			if(file.getMimeType() == MimeType.STREAMVIBE_VOD || file.getMimeType() == MimeType.HTML) {
				downloadRow.setVisibility(View.GONE);
			}
		}

		// The extension label wins. A link without one is labelled with the link string, and any
		// other file without one keeps the layout text.
		String extension =  FileIcons.getExtensionLabel(file);
		if (extension != null) {
			kindView.setText(extension);
		}
		else if (listType.equals(FileItem.FileCategory.LINKS)){
			kindView.setText(getActivity().getResources().getString(R.string.link));
		}

		String entityName = null;
		if (file.getAttachedTo() != null) {
			// A blank title falls back to the entity's name. If both are blank, the label keeps
			// its layout text.
			if (!TextBlankUtils.isBlank(file.getAttachedTo().getTitle())) entityName = file.getAttachedTo().getTitle();
			else entityName = file.getAttachedTo().getName();
		}

		if (!TextBlankUtils.isBlank(entityName)) attachedView.setText(entityName);

		if (file.getCreatedAt() != null) {
			Date postDate = file.getCreatedAt().toDate();
			// Medium date with short time, using the default locale.
			String formattedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(postDate);
			dateView.setText(formattedDate);
		}

		String uploader = null;
		// Uploader precedence: the entity's poster name when the entity posted the item, then "me"
		// for owned files, then the owner's name. If none applies, the owner view is left
		// unchanged.
		if (file.getAttachedTo() != null && file.getAttachedTo().isPostedByEntity() == true && file.getAttachedTo().getPosterName() != null) uploader = file.getAttachedTo().getPosterName();
		else if (isOwned == true) uploader = "me";
		else if (file.getOwner() != null) uploader = file.getOwner().getName();
		if (uploader != null) ownerView.setText(uploader);

		String sizeText = "62 KB";
			sizeView.setText(sizeText);
	}

	public void setListener(FileActionsListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_delete:
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(deleteTitle());
				builder.setMessage(deleteMessage());
				// The confirmation acts only when a listener is set. changed is raised before
				// deleteItem, so the dismiss that follows notifies the host.
				builder.setPositiveButton(getString(R.string.menu_delete), (dialog, id) -> {
					if (listener != null) {
						changed = true;
						listener.deleteItem(file.getId());
						dismiss();
					}
				});
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
				break;
			case R.id.rl_download:
				// With permission the download starts and the sheet closes. Without it, a request
				// is made and the result is handled in onRequestPermissionsResult, which repeats
				// the same two steps.
				if (PermissionHelper.hasStoragePermission(getContext()) == true) {
					startDownload();

					dismiss();
				}
				else {
					PermissionHelper.requestStoragePermission(this);
				}
				break;
			case R.id.rl_favorite:
				// The icon and label flip at once, even with no listener. The listener receives
				// only the id, and the analytics label records the new state.
				favorite = !favorite;
				favoriteIcon.setImageResource(favorite ? R.drawable.ic_file_mark_favorite_full : R.drawable.ic_file_mark_favorite_hollow);
				favoriteLabel.setText(favorite ? R.string.unmark_as_favorite : R.string.mark_as_favorite);
				if (listener != null) {
					listener.markFavorite(file.getId());
					GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Files", "Files", "MarkFile"+listType+"AsFavorite",
							favorite ? "Favorite" : "Unfavorite");
				}
				break;
			case R.id.tv_attached_to:
				// Requires an attached entity. attachedClicked keeps a double tap from opening two
				// screens.
				if (!attachedClicked && file.getAttachedTo() != null) {
					attachedClicked = true;
					AttachmentNavigator.openAttachedTo(getActivity(), file);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Arguments are expected from newInstance; a sheet created any other way has no arguments
		// to read.
		file = (FileItem) getArguments().getSerializable("arg_file");
		listType = (FileItem.FileCategory) getArguments().getSerializable("arg_type");
		View view = inflater.inflate(R.layout.files_bottom_sheet_dialog, container, false);
		PositionInApplication app = (PositionInApplication) view.getContext().getApplicationContext();
		// The application context must be a PositionInApplication, which supplies the theme used
		// to style every child view.
		ThemeProvider themeProvider = app.initDependencies();
		viewStyler = new LightViewStyler(themeProvider.getTheme());
		viewStyler.styleChildren((ViewGroup)view);
		bindViews(view);
		bindFile();
		// Once shown, the peek height is set to the sheet's measured height so the collapsed state
		// reveals the whole sheet. The parent layout is then requested again so the new height
		// takes effect.
		getDialog().setOnShowListener(dialog -> {
			BottomSheetDialog d = (BottomSheetDialog) dialog;
			FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
			CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
			BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
			behavior.setPeekHeight(bottomSheet.getHeight());
			coordinator.getParent().requestLayout();
		});
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Notifies when the favorite flag ends up different from the file's original value, or
		// when a delete happened. Toggling twice returns to the original value, so no notification
		// is sent.
		if (listener != null && (file.isFavorite() != favorite || changed)) {
			listener.notifyChanged();
		}
		// Dropping the listener means the dismissed sheet no longer holds the host.
		listener = null;
		super.onDismiss(dialog);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only results for request code 79 can start the download.
		if (requestCode == 79) {
			// If request is cancelled, the result arrays are empty.
			if (!ArrayUtils2.isEmpty(grantResults)
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startDownload();
				dismiss();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to the sheet, for example from the attached entity's screen, allows another
		// tap on the attached label.
		attachedClicked = false;
	}

	/**
	 * Both the file and its category are stored as Serializable under the keys that onCreateView
	 * reads.
	 */
	public static FileActionsSheet newInstance(FileItem file, FileItem.FileCategory listType){
		Bundle args = new Bundle();
		args.putSerializable("arg_file", file);
		args.putSerializable("arg_type", listType);
		FileActionsSheet fragment = new FileActionsSheet();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * All four rows route their clicks to this sheet's onClick.
	 */
	private void bindViews(View view){
		thumbView = (ImageView)view.findViewById(R.id.iv_file_thumb);
		playView = (ImageView)view.findViewById(R.id.files_video_play);
		favoriteIcon = (ImageView)view.findViewById(R.id.iv_favorite);
		favoriteLabel = (TextView)view.findViewById(R.id.tv_favorite_label);
		nameView = (TextView)view.findViewById(R.id.tv_name);
		kindView = (TextView)view.findViewById(R.id.tv_kind);
		attachedView = (TextView)view.findViewById(R.id.tv_attached_to);
		dateView = (TextView)view.findViewById(R.id.tv_post_date);
		ownerView = (TextView)view.findViewById(R.id.tv_owner);
		sizeView = (TextView)view.findViewById(R.id.tv_size);
		downloadRow = (RelativeLayout) view.findViewById(R.id.rl_download);
		favoriteRow = (RelativeLayout) view.findViewById(R.id.rl_favorite);
		deleteRow = (RelativeLayout) view.findViewById(R.id.rl_delete);
		attachedView.setOnClickListener(this);
		downloadRow.setOnClickListener(this);
		favoriteRow.setOnClickListener(this);
		deleteRow.setOnClickListener(this);
	}

}
