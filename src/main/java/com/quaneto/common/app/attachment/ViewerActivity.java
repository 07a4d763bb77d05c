/*
 * Shows one attachment, passed in the intent as a SelectionState, in a single screen. onCreate
 * wires the views and then, after a short post, picks a display path from the attachment type:
 * images and GIFs go to a zoomable PhotoView, PDFs are downloaded to a fixed file and rendered
 * page by page with PdfRenderer, office documents, HTML and video load in the WebView, and any
 * other type loads its URL directly. The PDF path runs in order: build the URL, check or request
 * storage permission, download on a background thread, then render on the UI thread. Renderer,
 * descriptor and page bitmap stay open in fields and are released in onDestroy.
 */
package com.quaneto.common.app.attachment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.quaneto.app.BaseApplication;
import com.quaneto.attachment.Attachment;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.enums.FeedType;
import com.quaneto.callbacks.ResultCallback;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.session.UserSession;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.SelectionState;
import com.sarcs.members.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

@Instrumented
public class ViewerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Read from the intent extra. Its value is the Attachment, its position decides whether
     * anything opens, its selected sort is the feed (possibly null), and isVisible picks the PDF
     * host and allows reuse of the last download.
     */
    private SelectionState viewerData;
    private WebView webView;
    private ImageView closeButton;
    private PhotoView zoomImage;
    private PhotoView pageImage;
    private ProgressBar progressBar;
    private ViewGroup webContainer;
    private ScrollView imageScroll;
    /**
     * Set by showPdf before the permission request, so onRequestPermissionsResult can start the
     * download without the attachment.
     */
    private String pdfUrl;
    /**
     * The renderer and its descriptor stay open for the activity's life once a PDF renders in-app,
     * because pages are opened later on demand; both are closed in onDestroy.
     */
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor fileDescriptor;
    private int pageCount;
    private Bitmap pageBitmap;
    /**
     * Starts at -1, so the first showPage(1) opens index 0 and showPage(-1) does nothing until a
     * page is shown.
     */
    private int currentPage = -1;
    private ViewGroup bottomBar;
    private TextView nextButton;
    private TextView backButton;

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) getContentView());
        showHomeButton();

        Intent intent = this.getIntent();
        if (intent == null) finish();

        // The Serializable extra is cast to SelectionState; an extra of another type throws
        // ClassCastException here.
        viewerData = (SelectionState) intent.getSerializableExtra("com.sarcs.members.EXTRA_VIEWER_DATA");
        if (viewerData == null) finish();

        webView = (WebView) findViewById(R.id.viewer_web);
        zoomImage = (PhotoView) findViewById(R.id.pv_zoom);
        pageImage = (PhotoView) findViewById(R.id.photoView);
        imageScroll = (ScrollView) findViewById(R.id.svPhotoView);
        progressBar = (ProgressBar) findViewById(R.id.viewer_progress);
        webContainer = (ViewGroup) findViewById(R.id.pdf_container);

        bottomBar = (ViewGroup) findViewById(R.id.bottom_pass);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.tv_next);
        // Each button gets its own listener instance, which dispatches by view id, so next and
        // back share one paging routine.
        nextButton.setOnClickListener(new PageNavigationListener());
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(new PageNavigationListener());

        webView.getSettings().setJavaScriptEnabled(true);
        // Posted 50 ms later on the WebView, so it runs after onCreate has returned; only a
        // SelectionState at position 0 is opened, and any other position leaves the viewer empty.
        webView.postDelayed(() -> {
            if (viewerData.getPosition() == 0) {
                openAttachmentByType((Attachment) viewerData.getValue());
            }
        }, 50);
    }

    /**
     * Maps next to a step of +1 and back to -1; showPage ignores steps past either end of the
     * document.
     */
    class PageNavigationListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_next:
                case R.id.tv_next:
                    showPage(1);
                    break;
                case R.id.iv_back:
                case R.id.tv_back:
                    showPage(-1);
                    break;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FeedItem2 item = viewerData.getSelectedSort();
        try {
            if (item != null && item.getType() == FeedType.TYPE_TRAINING) {
                setTitle(R.string.web_title);
            } else {
                setTitle(((Attachment) viewerData.getValue()).getName());
            }
        } catch (Exception ex) {
            setTitle(R.string.web_title);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_viewer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                closeViewer();
                break;
        }
    }

    /**
     * The type comes from AttachmentDisplay, and any type not listed loads the raw attachment URL
     * in the WebView.
     */
    private void openAttachmentByType(Attachment attachment) {
        AttachmentDisplay display = new AttachmentDisplay(attachment);
        switch (display.getAttachmentType()) {
            case IMAGE_JPG:
            case IMAGE_JPEG:
            case IMAGE_PNG:
                showImage(attachment);
                break;
            case GIF:
                showGif(attachment);
                break;
            case PDF:
                showPdf(attachment);
                break;
            case OFFICE:
            case WORD:
            case TEXT:
            case POWER_POINT:
                showDocument(attachment);
                break;
            case HTML:
                showHtml(attachment);
                break;
            case STREAMVIBE_VOD:
                showVideo(attachment);
                break;
            default:
                loadInWebView(attachment);
                break;
        }
    }

    /**
     * Unlike showHtml and showDocument, the URL is loaded as given, with no host prefix added.
     */
    private void loadInWebView(Attachment attachment) {
        webContainer.setVisibility(View.GONE);
        webView.setWebViewClient(new ViewerWebViewClient());
        webView.loadUrl(attachment.getUrl());
    }

    private void showHtml(Attachment attachment) {
        webContainer.setVisibility(View.GONE);
        webView.setWebViewClient(new ViewerWebViewClient());

        String url = attachment.getUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = portalHost() + "/" + attachment.getUrl();
        }
        webView.loadUrl(url);
    }

    /**
     * The absolute URL is percent-encoded with Uri.encode and passed as the url query parameter of
     * an external embedded document viewer page, which renders the office or text file inside the
     * WebView.
     */
    private void showDocument(Attachment attachment) {
        webContainer.setVisibility(View.GONE);
        webView.setWebViewClient(new ViewerWebViewClient());
        String url = attachment.getUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = portalHost() + "/" + url;
        }
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
    }

    /**
     * Absolute URLs are used as they are. Relative ones get the session token appended as the
     * accessToken query parameter and are prefixed with the portal host when
     * viewerData.isVisible() is true, or with the full base URL, path included, otherwise; for
     * example "a/b.pdf" becomes host + "/a/b.pdf?accessToken=" + token.
     */
    private void showPdf(Attachment attachment) {
        webView.setVisibility(View.GONE);
        zoomImage.setVisibility(View.GONE);
        imageScroll.setVisibility(View.VISIBLE);
        // Below Lollipop the PDF is handed to an external app in openDownloadedPdf, so the in-app
        // page buttons are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bottomBar.setVisibility(View.GONE);
        }

        if (attachment.getUrl().startsWith("http://") || attachment.getUrl().startsWith("https://")) {
            pdfUrl = attachment.getUrl();
        } else {
            String accessToken = "?accessToken=" + UserSession.getInstance().getToken();
            if (viewerData.isVisible()) {
                pdfUrl = portalHost() + "/" + attachment.getUrl() + accessToken;
            } else {
                pdfUrl = ((BaseApplication) getApplication()).getBaseUrl() + "/" + attachment.getUrl() + accessToken;
            }
        }

        // Downloads at once only if the permission is already held; otherwise the download resumes
        // from onRequestPermissionsResult.
        requestStoragePermissionAndDownload(this);
    }

    /**
     * Loads through loadWithListenerCached, and only a successful load hides the progress bar.
     */
    private void showImage(Attachment attachment) {
        webView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        new ImageView(this).setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageScroll.setVisibility(View.GONE);
        zoomImage.setVisibility(View.VISIBLE);

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
            }
        };
        ImageLoader.getInstance().loadWithListenerCached(zoomImage, attachment.getUrl(), resultCallback);
    }

    /**
     * Same as showImage except that it loads through loadWithListener rather than the cached
     * variant.
     */
    private void showGif(Attachment attachment) {
        webView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        new ImageView(this).setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageScroll.setVisibility(View.GONE);
        zoomImage.setVisibility(View.VISIBLE);
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
            }
        };
        ImageLoader.getInstance().loadWithListener(zoomImage, attachment.getUrl(), resultCallback);
    }

    /**
     * Entering fullscreen adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON, dims the system UI, hides
     * the action bar and shows the close button; leaving clears the same flags, restores the
     * system UI and calls closeViewer to bring the action bar back.
     */
    private void showVideo(Attachment attachment) {
        ViewGroup videoLayout = findViewById(R.id.player_webview_layout_video);
        FullscreenVideoChromeClient client = new FullscreenVideoChromeClient(webView, videoLayout);
        client.setOnFullscreenChangedListener(isFullsceen -> {
            if(isFullsceen){
                // go full screen
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                getSupportActionBar().hide();
                closeButton.setVisibility(View.VISIBLE);
            } else {
                // go non-fullscreen
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getWindow().setAttributes(attrs);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                closeViewer();
            }
        });

        webContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        webView.setWebViewClient(new ViewerWebViewClient());
        webView.setWebChromeClient(client);
        webView.loadUrl("http:" + attachment.getUrl());
    }

    /**
     * Keeps every navigation inside this WebView, and hides the progress bar when a page finishes,
     * which ends the loading state for all the web-based paths.
     */
    class ViewerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the fullscreen UI changes made in showVideo: shows the action bar again and hides the
     * close button.
     */
    private void closeViewer() {
        this.getSupportActionBar().show();
        closeButton.setVisibility(View.GONE);
    }

    /**
     * The request code 1122 must match the check in onRequestPermissionsResult, which is the only
     * place the download resumes after the user answers.
     */
    private void requestStoragePermissionAndDownload(Activity activity) {
        // Check if the activity has the write to external storage permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasPermission = permission == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            // Request the permission through the Android api
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, permissions, 1122);
        } else {
            // If we have permission begin the download
            downloadPdf(pdfUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1122) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf(pdfUrl);
            } else {
                String toast = "The app was not allowed to write to your storage. Hence, it cannot " +
                        "function properly. Please consider granting it this permission";
                Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
                hideProgressBar();
            }
        }
    }


    /**
     * When FileUtils.isLastFileId(this, url) is true and viewerData.isVisible() is true, the
     * existing file.pdf is opened without a download. Otherwise a background thread streams the
     * URL into file.pdf in 1 KB chunks, overwriting any earlier download, then posts
     * openDownloadedPdf to the UI thread; on any exception it posts hideProgressBar and deletes
     * the partial file.
     */
    public void downloadPdf(final String url) {
        if (FileUtils.isLastFileId(this, url) && viewerData.isVisible()) {
            openDownloadedPdf();
        } else {
            new Thread(() -> {
                File pdfFile = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    URL serverUrl = new URL(url);
                    pdfFile = new File(FileUtils.getFilesDirectory(), "file.pdf");
                    outputStream = new BufferedOutputStream(new FileOutputStream(pdfFile));
                    URLConnection urlConnection = URLConnectionInstrumentation.openConnection(serverUrl.openConnection());
                    // The bearer token is attached only when scheme and host match the app's base
                    // URL, so it is not sent to other hosts.
                    if (isPortalUrl(serverUrl)) {
                        urlConnection.addRequestProperty("Authorization", "Bearer " + UserSession.getInstance().getToken());
                    }
                    inputStream = urlConnection.getInputStream();
                    int bufferLength;
                    byte[] buffer = new byte[1024];
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bufferLength);
                    }
                    // Closed before posting the open, so buffered bytes are flushed to disk before
                    // the UI thread reads the file.
                    outputStream.close();
                    runOnUiThread(this::openDownloadedPdf);
                } catch (Exception e) {
                    runOnUiThread(this::hideProgressBar);
                    e.printStackTrace();
                    if (pdfFile != null) {
                        pdfFile.delete();
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException ex) {
                        //swallow
                    }
                }
            }).start();

        }
    }

    private boolean isPortalUrl(URL url) {
        Uri base = Uri.parse(((BaseApplication) getApplication()).getBaseUrl());
        return base.getScheme().equalsIgnoreCase(url.getProtocol())
                && base.getHost().equalsIgnoreCase(url.getHost());
    }

    // The portal's files sit on the host of the app's base URL setting.
    private String portalHost() {
        Uri base = Uri.parse(((BaseApplication) getApplication()).getBaseUrl());
        return base.getScheme() + "://" + base.getEncodedAuthority();
    }

    /**
     * An empty file is deleted and nothing is shown. From Lollipop on the file is rendered in-app;
     * older versions hand it to an external viewer through a chooser with request code 1243, so
     * onActivityResult closes this activity when that viewer returns, and a toast naming the
     * attachment appears if no app can open it.
     */
    public void openDownloadedPdf() {
        hideProgressBar();
        try {
            File pdfFile = new File(FileUtils.getFilesDirectory(), "file.pdf");
            if (pdfFile.length() == 0) {
                pdfFile.delete();
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                renderPdf(pdfFile.getAbsolutePath());
            } else {
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intent = Intent.createChooser(pdfIntent, "Open File");
                try {
                    startActivityForResult(intent, 1243);
                } catch (ActivityNotFoundException e) {
                    String appName = ((Attachment) viewerData.getValue()).getName();
                    Toast.makeText(this, getResources().getString(R.string.install_app, appName), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file read-only and keeps the descriptor and renderer in fields so later page steps
     * can open pages; with currentPage still at -1, showPage(1) shows the first page.
     */
    public void renderPdf(String filePath) {
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            pageCount = pdfRenderer.getPageCount();
            pdfRenderer.shouldScaleForPrinting();
            showPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors show which direction is available: document_next marks an active button,
     * document_back an inactive one. With 3 pages, index 0 gives next active and back inactive,
     * index 1 both active, index 2 next inactive and back active; a single page uses document_back
     * for both.
     */
    public void updatePageButtons(int index) {
        if (pageCount == 1) {
            nextButton.setTextColor(getResources().getColor(R.color.document_back));
            backButton.setTextColor(getResources().getColor(R.color.document_back));
        } else if (index <= 0) {
            nextButton.setTextColor(getResources().getColor(R.color.document_next));
            backButton.setTextColor(getResources().getColor(R.color.document_back));
        } else if (index < pageCount - 1) {
            nextButton.setTextColor(getResources().getColor(R.color.document_next));
            backButton.setTextColor(getResources().getColor(R.color.document_next));
        } else {
            nextButton.setTextColor(getResources().getColor(R.color.document_back));
            backButton.setTextColor(getResources().getColor(R.color.document_next));
        }
    }

    /**
     * dx acts only as a direction: exactly 1 moves forward, any other value moves back. Bounds are
     * checked against currentPage and pageCount before anything is opened, so at either end the
     * call returns with nothing changed. Each page is rendered into a new ARGB_8888 bitmap of the
     * page's size and then closed, since PdfRenderer allows only one open page at a time.
     */
    public void showPage(int dx) {
        try {
            int index;
            if (dx == 1) {
                // Already on the last page
                if (currentPage >= pageCount - 1) {
                    return;
                }
                index = currentPage + 1;
            } else {
                if (currentPage <= 0) {
                    return;
                }
                index = currentPage - 1;
            }
            updatePageButtons(index);
            PdfRenderer.Page page = pdfRenderer.openPage(index);
            currentPage = page.getIndex();
            pageBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageImage.setImageBitmap(pageBitmap);
            page.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1243:
                finish();
                break;
        }
    }

    /**
     * Null-checked so it can be called from the permission and download paths whatever state the
     * views are in.
     */
    private void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
            if (pageBitmap != null) {
                pageBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
