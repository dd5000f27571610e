/*
 * Stand-in for the GlideToVectorYou library (JitPack only, not served here): the one call the app
 * makes, handed on to Glide. The real library adds an SVG decoder to Glide; this one does not.
 */
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideToVectorYou {
    private GlideToVectorYou() {
    }

    /** Loads the image at uri into imageView. */
    public static void justLoadImage(Activity activity, Uri uri, ImageView imageView) {
        Glide.with(activity).load(uri).into(imageView);
    }
}
