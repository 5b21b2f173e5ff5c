// Stand-in for Spotlight 2.0 (com.takusemba:spotlight, not served by any registry): the circular hole around a target.
package com.takusemba.spotlight.shape;

public class Circle {

    public final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }
}
