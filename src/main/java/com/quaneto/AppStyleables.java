package com.quaneto;

import com.sarcs.members.R;

/**
 * The attribute sets of the app's own views, in the order the views read them by index. Each is
 * the declare-styleable of the same name in res/values/attrs.xml.
 */
public final class AppStyleables {
    public static final int[] CompatTextView = R.styleable.CompatTextView;
    public static final int[] CoverView = R.styleable.CoverView;
    public static final int[] EmptyViewOptions = R.styleable.EmptyViewOptions;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] NoInternetView = R.styleable.NoInternetView;
    public static final int[] SmartLinkView = R.styleable.SmartLinkView;
    public static final int[] TargetUsersByLocationView = R.styleable.TargetUsersByLocationView;
    public static final int[] TitleView = R.styleable.TitleView;
    public static final int[] UploadImageWidget = R.styleable.UploadImageWidget;

    private AppStyleables() {
    }
}
