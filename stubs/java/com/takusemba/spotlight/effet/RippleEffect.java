// Stand-in for Spotlight 2.0 (com.takusemba:spotlight, not served by any registry): a ripple ring around a target.
package com.takusemba.spotlight.effet;

public class RippleEffect {

    public final float radius;
    public final int color;

    /**
     * @param offset start radius of the growing ripple; this stand-in draws it at full radius, unanimated
     */
    public RippleEffect(float offset, float radius, int color) {
        this.radius = radius;
        this.color = color;
    }
}
