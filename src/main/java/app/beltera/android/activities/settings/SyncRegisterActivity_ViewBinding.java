/*
 * Fills the four EditText fields of a SyncRegisterActivity and wires the create-user button and
 * the goat and back images to their handlers. unbind undoes both steps. The one-argument
 * constructor uses the activity window's decor view as the search root, so it must run after the
 * content view is set.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.EditText;

import app.beltera.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SyncRegisterActivity_ViewBinding implements Unbinder {
    private SyncRegisterActivity target;

    /**
     * Kept so unbind can detach the listeners set on these views.
     */
    private View view7f090079;
    private View view7f09014c;
    private View view7f090143;

    public SyncRegisterActivity_ViewBinding(SyncRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SyncRegisterActivity_ViewBinding(final SyncRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or has another type, and the
        // string names the field in that error.
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
        target.inputMail = Utils.findRequiredViewAsType(source, R.id.input_mail, "field 'inputMail'", EditText.class);
        target.inputPw = Utils.findRequiredViewAsType(source, R.id.input_pw, "field 'inputPw'", EditText.class);
        target.inputPwConfirm = Utils.findRequiredViewAsType(source, R.id.input_pw_confirm, "field 'inputPwConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_create_user, "method 'onCreateUserClick'");
        view7f090079 = view;
        // Each listener calls the activity through the final target parameter, not the field that
        // unbind clears.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateUserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        view7f09014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the view fields be cleared after this.target is set to null, which
        // also makes a second call throw.
        SyncRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.inputName = null;
        target.inputMail = null;
        target.inputPw = null;
        target.inputPwConfirm = null;

        // Listeners are detached before the view references are dropped.
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
    }
}
