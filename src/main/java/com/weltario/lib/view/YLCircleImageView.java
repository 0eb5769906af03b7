package com.weltario.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the list items use for {@link CircleImageView}.
 */
public class YLCircleImageView extends CircleImageView {

    public YLCircleImageView(Context context) {
        super(context);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
