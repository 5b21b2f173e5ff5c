// Stand-in for Spotlight 2.0 (com.takusemba:spotlight, not served by any registry): one highlighted spot with its overlay view.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

public class Target {

    final PointF anchor;
    final View anchorView;
    final Circle shape;
    final RippleEffect effect;
    final View overlay;

    private Target(Builder builder) {
        anchor = builder.anchor;
        anchorView = builder.anchorView;
        shape = builder.shape;
        effect = builder.effect;
        overlay = builder.overlay;
    }

    /**
     * Centre of the spot in screen coordinates.
     */
    PointF getAnchor() {
        // For a view anchor this stub reads the view's centre on screen at each draw, unlike
        // Spotlight, which takes the centre once, in window coordinates, when setAnchor(View) is
        // called.
        if (anchorView == null) {
            return anchor;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        return new PointF(location[0] + anchorView.getWidth() / 2f, location[1] + anchorView.getHeight() / 2f);
    }

    public static class Builder {

        private PointF anchor = new PointF();
        private View anchorView;
        private Circle shape = new Circle(100f);
        private RippleEffect effect;
        private View overlay;

        public Builder setAnchor(float x, float y) {
            anchor = new PointF(x, y);
            return this;
        }

        public Builder setAnchor(View view) {
            anchorView = view;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setEffect(RippleEffect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(this);
        }
    }
}
