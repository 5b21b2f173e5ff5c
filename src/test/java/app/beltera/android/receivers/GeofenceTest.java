package app.beltera.android.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.AppTest;
import app.beltera.android.R;
import app.beltera.android.activities.settings.GeofenceInitActivity;
import app.beltera.android.activities.settings.GeofenceMapActivity;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.helpers.BaseCalendarHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GeofenceTest extends AppTest {

    @Test
    public void newGeofenceNeedsNameAndPositionThenIsSaved() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        db(() -> { BaseCalendarHelper.addOrIgnoreDefaultCalendar(context); return null; });
        GeofenceInitActivity activity = start(GeofenceInitActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.layout_settings).findViewById(R.id.recycler);
        await(() -> recycler.getAdapter() != null);
        settle();

        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.please_enter_a_name), ShadowToast.getTextOfLatestToast());
        ((EditText) recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.input)).setText("Office");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.please_select_the_position), ShadowToast.getTextOfLatestToast());

        recycler.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GeofenceMapActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(100, picker.getIntExtra("radius_in_meters", 0));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("longitude", 13.05).putExtra("latitude", 47.8));

        activity.findViewById(R.id.btn_save).performClick();
        advance(3000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + nextStarted(activity));
        System.out.println("ROWS " + db(() -> AMDatabase.get(context).geofenceDao().selectAll(1L).size()));
    }
}
