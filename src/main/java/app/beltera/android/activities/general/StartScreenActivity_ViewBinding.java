/*
 * Binds StartScreenActivity's two views by id from the activity's decor view, failing if either is
 * missing, and clears them again in unbind.
 */
package app.beltera.android.activities.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartScreenActivity_ViewBinding implements Unbinder {
  private StartScreenActivity target;

  public StartScreenActivity_ViewBinding(StartScreenActivity target) {
    // Without an explicit source view, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public StartScreenActivity_ViewBinding(StartScreenActivity target, View source) {
    this.target = target;

    target.imgMountain = Utils.findRequiredViewAsType(source, R.id.img_mountain, "field 'imgMountain'", ImageView.class);
    target.layoutDataMigration = Utils.findRequiredViewAsType(source, R.id.layout_data_migration, "field 'layoutDataMigration'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StartScreenActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMountain = null;
    target.layoutDataMigration = null;
  }
}
