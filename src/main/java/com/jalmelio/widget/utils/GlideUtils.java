package com.jalmelio.widget.utils;

import android.content.Context;
import android.widget.ImageView;

import c.e.a.c_2;
import c.e.a.o.n.k;

public class GlideUtils {
    /**
     * Passes context, url and imageView straight into the chained calls below.
     */
    public static void glideload(Context context, String url, ImageView imageView) {
        c_2.c(context)
                .a(url)
                .a(true)
                .a(k.a)
                .a(imageView);

    }

}
