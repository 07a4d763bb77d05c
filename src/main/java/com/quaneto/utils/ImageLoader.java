/*
 * Loads remote images and local files into ImageViews through Glide. Each load method that reaches
 * a load fills a fresh LoadRequestBuilder with the target's context, the target, either a url or a
 * file and some style flags, then passes the built LoadRequest to display. display skips finishing
 * activities, chooses bitmap or GIF decoding, wraps an optional ResultCallback, merges
 * RequestOptions for each set flag and loads into the target. URLs first pass through
 * buildUrlForView or buildSizedUrl, which make relative paths absolute on a fixed https image host
 * and can append w and h sized from the view or screen.
 */
package com.quaneto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestOptions;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.helpers.DensityUtils;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.callbacks.ResultCallback;

import java.io.File;

@Instrumented
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Sizes the url from the screen width and buildSizedUrl's fixed 3:16 ratio, not from the
     * target view, and loads it with no style flags.
     */
    public void loadResized(ImageView target, String url) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildSizedUrl(url));
        display(loadRequestBuilder.build());
    }

    /**
     * Loads the file with no url and no style flags, so display decodes it as a bitmap with
     * default options.
     */
    public void loadFile(ImageView target, File file) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setFile(file);
        display(loadRequestBuilder.build());
    }

    /**
     * Shows the placeholder and skips Glide only when a non-null file has a blank absolute path,
     * and a placeholder of 0 or less is not set at all. Other files load without animation.
     */
    public void loadFileOrPlaceholder(ImageView target, File file, int placeholder) {
        if (file != null && TextBlankUtils.isBlank(file.getAbsolutePath())) {
            if (placeholder > 0) {
                target.setImageResource(placeholder);
            }
            return;
        }

        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setFile(file);
        loadRequestBuilder.setNoAnimation();
        display(loadRequestBuilder.build());
    }

    /**
     * Appends screen-derived w and h parameters to url, which must be non-null; a url not starting
     * with http first gets the fixed image-host prefix.
     */
    public String buildSizedUrl(String url) {
        DisplayMetrics metrics= Resources.getSystem().getDisplayMetrics();
        int width= metrics.widthPixels;
        // Integer division keeps height at 3/16 of the width: a 1080 px wide screen gives h=202,
        // because 3240/16 is 202.5.
        int height = width * 3 / 16;
        if (!url.startsWith("http")) {
            url = "https://images.portal.example/"+ url;
        }

        // With no ? yet, QueryBuilder forms the query from w and h; otherwise both are appended
        // after & so the existing parameters stay in place.
        if (!url.contains("?")) {
            QueryBuilder qb = new QueryBuilder();
            qb.appendParam("w", width);
            qb.appendParam("h", height);

            url = url + qb.build();
        } else {
            url = url + "&w=" + width + "&h=" + height;
        }
        return url;
    }

    /**
     * Loads the view-sized url with circleCrop and no placeholder.
     */
    public void loadCircle(ImageView target, String url) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(getInstance().buildUrlForView(target, url, false));
        loadRequestBuilder.setCircle();
        display(loadRequestBuilder.build());
    }

    /**
     * originalSize true leaves the url at its own size with no w and h parameters, and the outcome
     * is reported to listener.
     */
    public void loadWithListenerCached(ImageView target, String url, ResultCallback listener) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, true));
        loadRequestBuilder.setListener(listener);
        display(loadRequestBuilder.build());
    }

    /**
     * Loads the view-sized url with no style flags.
     */
    public void loadPlain(ImageView target, String url) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(getInstance().buildUrlForView(target, url, false));
        display(loadRequestBuilder.build());
    }

    /**
     * Adds the centerCrop flag to circleCrop. In display, that flag also lets a url whose
     * extension FileUtils reports as gif be decoded as an animated GIF.
     */
    public void loadCircleCenterCrop(ImageView target, String url) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(getInstance().buildUrlForView(target, url, false));
        loadRequestBuilder.setCircle();
        loadRequestBuilder.setCenterCrop();
        display(loadRequestBuilder.build());
    }
   /**
    * The placeholder resource is drawn into a bitmap at its intrinsic size and wrapped by RoundedBitmapDrawableFactory.create.
    * display then applies that drawable together with DiskCacheStrategy.DATA.
    */
   public void loadRoundedBitmapDrawable(ImageView target, String url, int placeholderResource) {
        Bitmap roundedBitmap = ImageLoader.drawableToBitmap(target.getContext(), placeholderResource);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(target.getContext().getResources(), roundedBitmap);
        roundedBitmapDrawable.setCircular(true);
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        loadRequestBuilder.setNoAnimation();
        loadRequestBuilder.setRoundedDrawable(roundedBitmapDrawable);
        display(loadRequestBuilder.build());
    }
   /**
    * Works like loadRoundedBitmapDrawable, but the placeholder bitmap is decoded straight from the
    * resource through BitmapFactoryInstrumentation. Unlike drawableToBitmap, which draws any
    * Drawable, this needs a resource that bitmap decoding can read.
    */
   public void loadRoundedDecodedBitmap(ImageView target, String url, int placeholderResource) {
        Bitmap roundedBitmap = BitmapFactoryInstrumentation.decodeResource(target.getContext().getResources(), placeholderResource);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(target.getContext().getResources(), roundedBitmap);
        roundedBitmapDrawable.setCircular(true);
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        loadRequestBuilder.setNoAnimation();
        loadRequestBuilder.setRoundedDrawable(roundedBitmapDrawable);
        display(loadRequestBuilder.build());
    }

    /**
     * Loads a circle-cropped, view-sized image and shows placeholderResource until it arrives;
     * display resolves that resource with ContextCompat.
     */
    public void loadCircleWithPlaceholder(ImageView target, String url, int placeholderResource) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(getInstance().buildUrlForView(target, url, false));
        loadRequestBuilder.setPlaceholder(placeholderResource);
        loadRequestBuilder.setCircle();
        display(loadRequestBuilder.build());
    }

    /**
     * Uses an original-size url with the centerCrop flag, so a gif url is decoded as a GIF and
     * anything else as a bitmap.
     */
    public void loadCenterCrop(ImageView target, String url) {
        LoadRequestBuilder requestBuilder = new LoadRequestBuilder();
        requestBuilder.setContext(target.getContext());
        requestBuilder.setTarget(target);
        requestBuilder.setUrl(buildUrlForView(target, url, true));
        requestBuilder.setCenterCrop();
        display(requestBuilder.build());
    }

    /**
     * The order of the setter calls here has no effect, because display reads the flags in its own
     * fixed order.
     */
    public void loadPlaceholder(ImageView target, String url, int placeholderResource) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setPlaceholder(placeholderResource);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        display(loadRequestBuilder.build());
    }

    /**
     * Same as loadFile plus dontAnimate, so the image appears without a transition.
     */
    public void loadFileWithoutAnimation(ImageView target, File file) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setFile(file);
        loadRequestBuilder.setNoAnimation();
        display(loadRequestBuilder.build());
    }

    /**
     * The int cast truncates the pixel value from DensityUtils, so 16.7 becomes 16. display passes
     * the radius to RoundedCorners, which rejects a radius that truncates to 0.
     */
    public void loadRoundedWithPlaceholder(ImageView target, String url, int cornerRadiusDp, int placeholderRes) {
        int cornerRadiusPx = (int) DensityUtils.dpToPx(target.getContext(), cornerRadiusDp);
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        loadRequestBuilder.setCircle();
        loadRequestBuilder.setPlaceholder(placeholderRes);
        loadRequestBuilder.setCornerRadius(cornerRadiusPx);
        display(loadRequestBuilder.build());
    }

    /**
     * Same as loadRoundedWithPlaceholder, but with no placeholder.
     */
    public void loadRoundedCorners(ImageView target, String url, int cornerRadiusDp) {
        int cornerRadiusPx = (int) DensityUtils.dpToPx(target.getContext(), cornerRadiusDp);
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        loadRequestBuilder.setCircle();
        loadRequestBuilder.setCornerRadius(cornerRadiusPx);
        display(loadRequestBuilder.build());
    }

    /**
     * Loads the view-sized url with dontAnimate and no other flags.
     */
    public void loadWithoutAnimation(ImageView target, String url) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(buildUrlForView(target, url, false));
        loadRequestBuilder.setNoAnimation();
        display(loadRequestBuilder.build());
    }

    /**
     * Loads the view-sized url with circleCrop and the centerCrop flag and reports success or
     * failure to listener; because centerCrop is set, a gif url loads as a GIF.
     */
    public void loadWithListener(ImageView target, String url, ResultCallback listener) {
        LoadRequestBuilder loadRequestBuilder = new LoadRequestBuilder();
        loadRequestBuilder.setContext(target.getContext());
        loadRequestBuilder.setTarget(target);
        loadRequestBuilder.setUrl(getInstance().buildUrlForView(target, url, false));
        loadRequestBuilder.setCircle();
        loadRequestBuilder.setCenterCrop();
        loadRequestBuilder.setListener(listener);
        display(loadRequestBuilder.build());
    }

    /**
     * True for urls such as //host/path, which buildUrlForView turns into https: urls.
     */
    private boolean isProtocolRelative(String url) {
        return url.startsWith("//");
    }

    /**
     * Renders at the drawable's intrinsic size into ARGB_8888. Bitmap.createBitmap throws
     * IllegalArgumentException if either size is <= 0, and color drawables report -1. Below API 21
     * the drawable goes through DrawableCompat.wrap and mutate() first, so drawing does not touch shared
     * drawable state.
     */
    public static Bitmap drawableToBitmap(Context context, int placeholderResource) {
        Drawable drawable = ContextCompat.getDrawable(context, placeholderResource);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds span the whole canvas, so the drawable fills the bitmap that was sized for
        // it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void display(LoadRequest req) {
        // A request without a context is dropped silently; every load method sets the context from
        // its target.
        if (req.context != null) {
            // No load starts for an Activity that is finishing. If that check throws, the trace is
            // printed and the load goes ahead.
            if (req.context instanceof Activity) {
                try {
                    if (((Activity) req.context).isFinishing()) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Glide.with ties the load to the context's lifecycle, so with an Activity context
            // Glide stops and clears the load when that Activity is destroyed.
            com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(req.context);
            boolean isGif = ("gif".equalsIgnoreCase(FileUtils.getExtension(req.url)));
            com.bumptech.glide.RequestBuilder builder;
            // GIF urls are only loaded as GIFs when the centerCrop flag is set
            if (req.centerCrop != null && req.centerCrop && isGif) {
                builder = manager.asGif();
            } else {
                builder = manager.asBitmap();
            }
            // If both url and file were set, the file load comes second, and Glide keeps only the
            // last model passed to load.
            if (req.url != null) {
                builder = builder.load(req.url);
            }
            if (req.file != null) {
                builder = builder.load(req.file);
            }

            // The adapter turns Glide's success and failure callbacks into
            // ResultCallback.onSuccess and onFailure.
            if (req.listener != null) {
                builder = builder.listener(new CallbackRequestListener(req.listener));
            }
            // Each flag that was set merges its own RequestOptions into options in this fixed order. The
            // Boolean and Integer fields stay null unless their setter ran.
            com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions();

            // placeholderRes, roundedDrawable and fallbackDrawable all set the placeholder; when
            // more than one is present, the one applied later in this sequence wins.
            if (req.placeholderRes != null) {
                options = options.apply(new RequestOptions().placeholder(ContextCompat.getDrawable(req.context, req.placeholderRes)));
            }
            if (req.roundedDrawable != null) {
                // DiskCacheStrategy.DATA stores the fetched source data in the disk cache rather
                // than the decoded, transformed result.
                options = options.apply(new RequestOptions().placeholder(req.roundedDrawable).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA));
            }
            if (req.fallbackDrawable != null) {
                options = options.apply(new RequestOptions().placeholder(req.fallbackDrawable));
            }
            if (req.circle != null) {
                options = options.apply(new RequestOptions().circleCrop());
            }
            // RoundedCorners takes its radius in pixels, and its constructor requires a value
            // above 0.
            if (req.cornerRadius != null) {
                options = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(req.cornerRadius));
            }
            if (req.noAnimation != null && req.noAnimation) {
                options = options.apply(new RequestOptions().dontAnimate());
            }
            // into must be called on the main thread, and it replaces any earlier request on the
            // same ImageView.
            builder.apply(options).into(req.target);
        }
    }

    /**
     * Returns an absolute url, or an empty string for null or empty input. With originalSize false
     * it appends w and h in pixels from the view, its layout params or the screen, but only when
     * both end up positive.
     */
    public String buildUrlForView(View target, String url, boolean originalSize) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isProtocolRelative(url)) {
            url = "https:" + url;
        }
        if (!url.startsWith("http")) {
            url = "https://images.portal.example/"+ url;
        }

        if (!originalSize) {
            int width = target.getWidth();
            int height = target.getHeight();
            // Before layout the view reports 0 by 0, so the layout params are used instead; there
            // -1 means MATCH_PARENT and -2 means WRAP_CONTENT.
            if (width == 0 && height == 0) {
                width = target.getLayoutParams().width;
                height = target.getLayoutParams().height;
            }

            // On a 1080 by 1920 screen, a width of 0 gives 1080 by 607 (9/16 with integer
            // division). A MATCH_PARENT width with height 200 gives 1080 by 200, and with a height
            // of 0 or less it gives 1080 by 1920.
            if (width == -1 || width == 0) {
                Display display = ((WindowManager) target.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                if (width == 0) {
                    width = size.x;
                    height = width * 9 / 16;
                } else {
                    width = size.x;
                    if (height <= 0) {
                        height = size.y;
                    }
                }
            }

            // WRAP_CONTENT sizes, or a measured view with one side at 0, leave the url without
            // size parameters.
            if (width > 0 && height > 0) {
                if (!url.contains("?")) {
                    QueryBuilder qb = new QueryBuilder();
                    qb.appendParam("w", width);
                    qb.appendParam("h", height);

                    url = url + qb.build();
                } else {
                    url = url + "&w=" + width + "&h=" + height;
                }
            }
        }

        return url;
    }

    /**
     * Makes url absolute without size parameters: one leading slash is dropped, and the image-host
     * prefix is added unless url starts with http. For example, /a.jpg becomes the prefix followed
     * by a.jpg, and null or empty input gives an empty string.
     */
    public String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String finalUrl = url;
        if (url.startsWith("/")) {
            finalUrl = url.substring(1);
        }

        if (!url.startsWith("http")) {
            finalUrl = "https://images.portal.example/"+ finalUrl;
        }
        return finalUrl;
    }

    /**
     * Adapts Glide's RequestListener to ResultCallback. Both methods return false, so Glide still
     * shows the resource, or its error handling, on the target.
     */
    private static class CallbackRequestListener implements com.bumptech.glide.request.RequestListener<Object> {
        private final ResultCallback callback;

        private CallbackRequestListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Object> target, boolean isFirstResource) {
            callback.onFailure();
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target<Object> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            callback.onSuccess();
            return false;
        }
    }

    /**
     * Each load method makes a new instance, so no flags carry over from one load to the next.
     */
    class LoadRequestBuilder {
        private LoadRequest result;
        private Context context;
        private ImageView target;
        private String url;
        private Integer placeholderRes;
        private Boolean circle;
        private Boolean centerCrop;
        private Integer cornerRadius;
        private Boolean noAnimation;
        private RoundedBitmapDrawable roundedDrawable;
        private ResultCallback listener;
        private Drawable fallbackDrawable;
        private File file;

        public LoadRequestBuilder() {
        }

        LoadRequestBuilder setContext(Context context) {
            this.context = context;

            return this;
        }

        LoadRequestBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;

            return this;
        }

        LoadRequestBuilder setNoAnimation() {
            this.noAnimation = true;

            return this;
        }

        LoadRequestBuilder setCircle() {
            this.circle = true;

            return this;
        }

        LoadRequestBuilder setUrl(String url) {
            this.url = url;

            return this;
        }

        LoadRequestBuilder setCenterCrop() {
            this.centerCrop = true;

            return this;
        }

        LoadRequestBuilder setTarget(ImageView target) {
            this.target = target;

            return this;
        }

        LoadRequestBuilder setPlaceholder(int res) {
            this.placeholderRes = res;

            return this;
        }

        LoadRequestBuilder setRoundedDrawable(RoundedBitmapDrawable drawable) {
            this.roundedDrawable = drawable;

            return this;
        }

        LoadRequestBuilder setListener(ResultCallback listener) {
            this.listener = listener;

            return this;
        }

        public LoadRequestBuilder setFile(File file) {
            this.file = file;

            return this;
        }

        /**
         * Copies every field into a new LoadRequest on each call, so a later setter call cannot
         * change a request that was already built.
         */
        public LoadRequest build() {
            this.result = new LoadRequest();
            this.result.context = this.context;
            this.result.target = this.target;
            this.result.url = this.url;
            this.result.placeholderRes = this.placeholderRes;
            this.result.circle = this.circle;
            this.result.cornerRadius = this.cornerRadius;
            this.result.listener = this.listener;
            this.result.file = this.file;
            this.result.centerCrop = this.centerCrop;
            this.result.noAnimation = this.noAnimation;
            this.result.roundedDrawable = this.roundedDrawable;
            this.result.fallbackDrawable = this.fallbackDrawable;
            return this.result;
        }
    }

    /**
     * Holds the values for one load. display reads its private fields directly, which Java allows
     * inside the enclosing ImageLoader.
     */
    public class LoadRequest {
        private Context context;
        private ImageView target;
        private String url;
        private Integer placeholderRes;
        private Boolean circle;
        private Boolean centerCrop;
        private Integer cornerRadius;
        private Boolean noAnimation;
        private RoundedBitmapDrawable roundedDrawable;
        private ResultCallback listener;
        private Drawable fallbackDrawable;
        private File file;
    }
}
