// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x), which no registry serves.
// An ImageView that shows the picture it is given; only the constructors the layouts need.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // The picture is shown whole, centred and scaled to fit the view.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
