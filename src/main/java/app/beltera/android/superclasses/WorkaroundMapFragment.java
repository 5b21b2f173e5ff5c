package app.beltera.android.superclasses;

import com.google.android.gms.maps.SupportMapFragment;

// Map fragment of the geofence map screen; callers only need getMapAsync
public class WorkaroundMapFragment extends SupportMapFragment {
}
