// Stand-in for Skeleton's ViewSkeletonScreen (com.ethanhua.skeleton), not served by Maven Central:
// written here from its callers. While shown, a placeholder layout takes the target view's place
// in its parent (same position and layout params); hide() puts the target back. With shimmer on,
// a layer of the shimmer colour fades in and out over the placeholder.
package com.ethanhua.skeleton;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View target;
    private final View skeleton;
    private ViewGroup parent;
    private int index;

    private ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        FrameLayout frame = new FrameLayout(target.getContext());
        LayoutInflater.from(target.getContext()).inflate(builder.layoutResId, frame, true);
        if (builder.shimmer) {
            View shimmer = new View(target.getContext());
            shimmer.setBackgroundColor(ContextCompat.getColor(target.getContext(), builder.shimmerColor));
            frame.addView(shimmer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AlphaAnimation fade = new AlphaAnimation(0f, 0.5f);
            fade.setDuration(builder.duration);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            shimmer.startAnimation(fade);
        }
        skeleton = frame;
    }

    private void show() {
        if (parent != null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        parent = (ViewGroup) target.getParent();
        index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
    }

    @Override
    public void hide() {
        if (parent == null) {
            return;
        }
        skeleton.clearAnimation();
        ViewGroup.LayoutParams params = skeleton.getLayoutParams();
        parent.removeView(skeleton);
        parent.addView(target, index, params);
        parent = null;
    }

    public static class Builder {
        private final View view;
        private int layoutResId;
        private boolean shimmer = true;
        private int shimmerColor = android.R.color.darker_gray;
        private int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** The shimmer colour, a colour resource id. */
        public Builder color(int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        /** One shimmer pass in milliseconds. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** The shimmer's tilt; this stand-in's shimmer is a plain fade, so it has no tilt. */
        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
