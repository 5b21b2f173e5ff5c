// Stand-in for Spotlight 2.0 (com.takusemba:spotlight, not served by any registry): a dimmed overlay on the container with a hole at each target in turn.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class Spotlight {

    private final SpotlightView view;
    private final Target[] targets;
    private final ViewGroup container;
    private final long duration;
    private final TimeInterpolator animation;
    private int current = -1;

    private Spotlight(Builder builder) {
        targets = builder.targets;
        container = builder.container;
        duration = builder.duration;
        animation = builder.animation;
        view = new SpotlightView(builder.activity, builder.backgroundColor);
    }

    public void start() {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(animation).start();
        next();
    }

    public void next() {
        if (current >= 0) {
            view.removeView(targets[current].overlay);
        }
        current++;
        if (current >= targets.length) {
            finish();
            return;
        }
        view.target = targets[current];
        view.addView(view.target.overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.invalidate();
    }

    public void finish() {
        view.animate().alpha(0f).setDuration(duration).setInterpolator(animation)
                .withEndAction(() -> container.removeView(view)).start();
    }

    private static class SpotlightView extends FrameLayout {

        private final Paint background = new Paint();
        private final Paint ripple = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            setClickable(true);
            background.setColor(backgroundColor);
            hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), background);
            if (target == null) {
                return;
            }
            int[] location = new int[2];
            getLocationOnScreen(location);
            PointF anchor = target.getAnchor();
            float x = anchor.x - location[0];
            float y = anchor.y - location[1];
            if (target.effect != null) {
                ripple.setColor(target.effect.color);
                canvas.drawCircle(x, y, target.effect.radius, ripple);
            }
            // This stub draws the hole and any ripple at full radius with no animation, unlike
            // Spotlight, which animates the shape open over its duration and animates the ripple
            // effect.
            canvas.drawCircle(x, y, target.shape.radius, hole);
        }
    }

    public static class Builder {

        private final Activity activity;
        private Target[] targets = new Target[0];
        private int backgroundColor = 0x99000000;
        private long duration = 1000;
        private TimeInterpolator animation = new DecelerateInterpolator(2f);
        private ViewGroup container;

        public Builder(Activity activity) {
            this.activity = activity;
            container = (ViewGroup) activity.getWindow().getDecorView();
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator animation) {
            this.animation = animation;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
