/*
 * Connects the views of ThemeStyleActivity's layout to its fields and click methods, and later
 * undoes that wiring. The two-argument constructor does the work: for each clickable circle it
 * finds the view by id, casts it to ThemeCircleView, stores it in the activity's field, keeps the
 * view in a private field and sets a listener that calls the matching activity method. The two
 * plain views are only looked up and assigned, and the goat and back images only get listeners.
 * unbind reverses every step and succeeds once per binding; the one-argument constructor binds
 * against the activity's decor view.
 */
package app.beltera.android.activities.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.beltera.android.R;
import app.beltera.android.uis.ThemeCircleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThemeStyleActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
     * second call is detected.
     */
    private ThemeStyleActivity target;

    /**
     * Each of these keeps a view that was given a click listener, so unbind can remove that
     * listener later; the two views without click methods need no such field.
     */
    private View orangeView;
    private View yellowView;
    private View limeView;
    private View greenView;
    private View tealView;
    private View cyanView;
    private View blueView;
    private View indigoView;
    private View violetView;
    private View grapeView;
    private View pinkView;
    private View redView;
    private View materialYou1View;
    private View materialYou2View;
    private View materialYou3View;
    private View materialYou4View;
    private View goatView;
    private View backView;

    /**
     * Searches the activity's whole window through its decor view, so the content view must
     * already be set when this runs, or every required lookup fails.
     */
    public ThemeStyleActivity_ViewBinding(ThemeStyleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups fail fast: findRequiredView and castView throw an IllegalStateException carrying the
     * description string when an id is absent or its view has another type. A layout change that
     * drops or retypes one of these ids therefore fails here, not later as a null field.
     */
    public ThemeStyleActivity_ViewBinding(final ThemeStyleActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this one id feeds both; it
        // is used only in the error message.
        view = Utils.findRequiredView(source, R.id.circle_orange, "field 'circleOrange' and method 'onOrangeClick'");
        target.circleOrange = Utils.castView(view, R.id.circle_orange, "field 'circleOrange'", ThemeCircleView.class);
        orangeView = view;
        // DebouncingOnClickListener ignores further clicks from any such listener until the main
        // thread runs its next posted task, so a fast double tap on two circles starts only one
        // theme change and restart. The anonymous listener captures the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrangeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_yellow, "field 'circleYellow' and method 'onYellowClick'");
        target.circleYellow = Utils.castView(view, R.id.circle_yellow, "field 'circleYellow'", ThemeCircleView.class);
        yellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYellowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_lime, "field 'circleLime' and method 'onLimeClick'");
        target.circleLime = Utils.castView(view, R.id.circle_lime, "field 'circleLime'", ThemeCircleView.class);
        limeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_green, "field 'circleGreen' and method 'onGreenClick'");
        target.circleGreen = Utils.castView(view, R.id.circle_green, "field 'circleGreen'", ThemeCircleView.class);
        greenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGreenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_teal, "field 'circleTeal' and method 'onTealClick'");
        target.circleTeal = Utils.castView(view, R.id.circle_teal, "field 'circleTeal'", ThemeCircleView.class);
        tealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTealClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_cyan, "field 'circleCyan' and method 'onCyanClick'");
        target.circleCyan = Utils.castView(view, R.id.circle_cyan, "field 'circleCyan'", ThemeCircleView.class);
        cyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCyanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_blue, "field 'circleBlue' and method 'onBlueClick'");
        target.circleBlue = Utils.castView(view, R.id.circle_blue, "field 'circleBlue'", ThemeCircleView.class);
        blueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_indigo, "field 'circleIndigo' and method 'onIndigoClick'");
        target.circleIndigo = Utils.castView(view, R.id.circle_indigo, "field 'circleIndigo'", ThemeCircleView.class);
        indigoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIndigoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_violet, "field 'circleViolet' and method 'onVioletClick'");
        target.circleViolet = Utils.castView(view, R.id.circle_violet, "field 'circleViolet'", ThemeCircleView.class);
        violetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVioletClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_grape, "field 'circleGrape' and method 'onGrapeClick'");
        target.circleGrape = Utils.castView(view, R.id.circle_grape, "field 'circleGrape'", ThemeCircleView.class);
        grapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGrapeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_pink, "field 'circlePink' and method 'onPinkClick'");
        target.circlePink = Utils.castView(view, R.id.circle_pink, "field 'circlePink'", ThemeCircleView.class);
        pinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPinkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_red, "field 'circleRed' and method 'onRedClick'");
        target.circleRed = Utils.castView(view, R.id.circle_red, "field 'circleRed'", ThemeCircleView.class);
        redView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedClick();
            }
        });
        // The four later circles are bound on every API level, so their ids must exist in the
        // layout even below 31, where the activity does not reveal them.
        view = Utils.findRequiredView(source, R.id.circle_material_you_1, "field 'circleMaterialYou1' and method 'onMaterialYou1Click'");
        target.circleMaterialYou1 = Utils.castView(view, R.id.circle_material_you_1, "field 'circleMaterialYou1'", ThemeCircleView.class);
        materialYou1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaterialYou1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_material_you_2, "field 'circleMaterialYou2' and method 'onMaterialYou2Click'");
        target.circleMaterialYou2 = Utils.castView(view, R.id.circle_material_you_2, "field 'circleMaterialYou2'", ThemeCircleView.class);
        materialYou2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaterialYou2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_material_you_3, "field 'circleMaterialYou3' and method 'onMaterialYou3Click'");
        target.circleMaterialYou3 = Utils.castView(view, R.id.circle_material_you_3, "field 'circleMaterialYou3'", ThemeCircleView.class);
        materialYou3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaterialYou3Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.circle_material_you_4, "field 'circleMaterialYou4' and method 'onMaterialYou4Click'");
        target.circleMaterialYou4 = Utils.castView(view, R.id.circle_material_you_4, "field 'circleMaterialYou4'", ThemeCircleView.class);
        materialYou4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaterialYou4Click();
            }
        });
        // These two views have no click method, so findRequiredViewAsType finds and casts each in
        // one step and no view is kept for unbind.
        target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.text_title_2, "field 'textTitle2'", TextView.class);
        target.layoutContent2 = Utils.findRequiredViewAsType(source, R.id.layout_content_2, "field 'layoutContent2'", LinearLayout.class);
        // The goat and back images have a click method but no field in the activity, so the view
        // is found without a cast and stored here only for unbind.
        view = Utils.findRequiredView(source, R.id.img_goat, "method 'onGoatClick'");
        goatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoatClick();
            }
        });
        // The listener calls onBackClick, the same method onBackPressed uses, so the image and the
        // hardware key behave alike.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    /**
     * Copies target into a local before clearing the field, so the activity's fields can still be
     * nulled after this binding marks itself unbound; a second call finds null and throws.
     */
    @Override
    public void unbind() {
        ThemeStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields makes any later use of them fail with a
        // NullPointerException instead of reaching views that are no longer bound.
        target.circleOrange = null;
        target.circleYellow = null;
        target.circleLime = null;
        target.circleGreen = null;
        target.circleTeal = null;
        target.circleCyan = null;
        target.circleBlue = null;
        target.circleIndigo = null;
        target.circleViolet = null;
        target.circleGrape = null;
        target.circlePink = null;
        target.circleRed = null;
        target.circleMaterialYou1 = null;
        target.circleMaterialYou2 = null;
        target.circleMaterialYou3 = null;
        target.circleMaterialYou4 = null;
        target.textTitle2 = null;
        target.layoutContent2 = null;

        // Each listener is removed before its view field is dropped, because the listeners capture
        // the activity and would otherwise keep it reachable for as long as the views live.
        orangeView.setOnClickListener(null);
        orangeView = null;
        yellowView.setOnClickListener(null);
        yellowView = null;
        limeView.setOnClickListener(null);
        limeView = null;
        greenView.setOnClickListener(null);
        greenView = null;
        tealView.setOnClickListener(null);
        tealView = null;
        cyanView.setOnClickListener(null);
        cyanView = null;
        blueView.setOnClickListener(null);
        blueView = null;
        indigoView.setOnClickListener(null);
        indigoView = null;
        violetView.setOnClickListener(null);
        violetView = null;
        grapeView.setOnClickListener(null);
        grapeView = null;
        pinkView.setOnClickListener(null);
        pinkView = null;
        redView.setOnClickListener(null);
        redView = null;
        materialYou1View.setOnClickListener(null);
        materialYou1View = null;
        materialYou2View.setOnClickListener(null);
        materialYou2View = null;
        materialYou3View.setOnClickListener(null);
        materialYou3View = null;
        materialYou4View.setOnClickListener(null);
        materialYou4View = null;
        goatView.setOnClickListener(null);
        goatView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
