package com.dtk.lib_view.imageview;

import com.bumptech.glide.Glide;

/**
 * Loads a picture URL into a {@link SuperDraweeView} with rounded corners (radii in dp).
 */
public class ImageLoadUtil {

    public static void loadRounded(String url, SuperDraweeView view, float radius) {
        loadRounded(url, view, radius, radius, radius, radius);
    }

    public static void loadRounded(String url, SuperDraweeView view, float topLeft, float topRight,
                                   float bottomRight, float bottomLeft) {
        view.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
        Glide.with(view.getContext()).load(url).into(view);
    }
}
