/*
 * Mutable geofence record of coordinates, a radius in meters and a template link; calendarIdf is a
 * boxed Long and may be null, unlike templateIdf.
 */
package app.beltera.android.database.model;

public class DBGeofence {
    public long id;
    public String hash;
    public String name;
    public boolean enabled;
    public boolean notifications;
    public double latitude;
    public double longitude;
    public int radiusInMeters;
    public long templateIdf;
    public Long calendarIdf;
    public boolean detectTemplate;
    public int transitionType;
    public int callCount;
}
