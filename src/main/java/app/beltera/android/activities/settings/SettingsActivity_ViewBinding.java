/*
 * Binds SettingsActivity's sync text and icon fields, and its card, goat and back click handlers,
 * through ButterKnife's Utils, then undoes that binding in unbind. The constructor resolves each
 * id under one root view and keeps every clicked view in a field so unbind can later detach its
 * listener. The target field doubles as the bound flag: unbind nulls it first, so a second call
 * throws IllegalStateException.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The ViewBinding class for {@link SettingsActivity} with ButterKnife.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
	
	/**
	 * Set by the constructor and nulled by unbind; while it is null the binding counts as already
	 * cleared.
	 */
	private SettingsActivity target;
	
	private View view7f09008d;
	private View view7f09017b;
	private View view7f090155;
	
	public SettingsActivity_ViewBinding(SettingsActivity target) {
		// Uses the window's decor view as the root, so the required ids are searched across the
		// whole window content.
		this(target, target.getWindow().getDecorView());
	}
	
	public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
		this.target = target;
		
		// findRequiredViewAsType throws if the id is absent or the view is not of the given class,
		// and the quoted text names the field in that error.
		target.textSyncState = Utils.findRequiredViewAsType(source, R.id.text_sync_state, "field 'textSyncState'", TextView.class);
		target.imgSyncIcon = Utils.findRequiredViewAsType(source, R.id.img_sync_icon, "field 'imgSyncIcon'", ImageView.class);
		View view;
		// card_sync is bound only for its click handler, so the view is held here rather than on
		// the activity.
		view = Utils.findRequiredView(source, R.id.card_sync, "method 'onCardSyncClick'");
		view7f09008d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCardSyncClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
		view7f09017b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGoatClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
		view7f090155 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClick();
			}
		});
	}
	
	@Override
	public void unbind() {
		SettingsActivity target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.textSyncState = null;
		target.imgSyncIcon = null;
		
		// Each listener is removed before its reference is dropped, so the view can no longer call
		// back into the released activity.
		view7f09008d.setOnClickListener(null);
		view7f09008d = null;
		view7f09017b.setOnClickListener(null);
		view7f09017b = null;
		view7f090155.setOnClickListener(null);
		view7f090155 = null;
	}
	
}
