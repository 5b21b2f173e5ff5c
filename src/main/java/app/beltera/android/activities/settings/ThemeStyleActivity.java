/*
 * Lets the user pick one of sixteen color themes shown as ThemeCircleView circles, saves the
 * choice through ThemeHelper and rebuilds the screen so it shows the new theme. onCreate inflates
 * the layout, binds the annotated fields, gives each circle three color resources, reveals the
 * last four circles only on API level 31 or higher, and checks the circle that matches the stored
 * theme's key. Every circle's click handler saves its ColorTheme and then calls restartActivity,
 * which finishes and relaunches this activity with the same intent, so onCreate runs again and
 * checks the new choice. Back navigation, by the hardware key or the back image, goes to
 * SettingsActivity instead of simply closing this screen.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.beltera.android.R;
import app.beltera.android.enums.ColorTheme;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.ThemeHelper;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.uis.ThemeCircleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ThemeStyleActivity extends AMActivity {
    /**
     * These fields are package-visible and non-final because ThemeStyleActivity_ViewBinding
     * assigns them directly when bound and sets them back to null on unbind; they stay null until
     * ButterKnife.bind runs.
     */
    @BindView(R.id.circle_orange)
    ThemeCircleView circleOrange;
    @BindView(R.id.circle_yellow)
    ThemeCircleView circleYellow;
    @BindView(R.id.circle_lime)
    ThemeCircleView circleLime;
    @BindView(R.id.circle_green)
    ThemeCircleView circleGreen;
    @BindView(R.id.circle_teal)
    ThemeCircleView circleTeal;
    @BindView(R.id.circle_cyan)
    ThemeCircleView circleCyan;
    @BindView(R.id.circle_blue)
    ThemeCircleView circleBlue;
    @BindView(R.id.circle_indigo)
    ThemeCircleView circleIndigo;
    @BindView(R.id.circle_violet)
    ThemeCircleView circleViolet;
    @BindView(R.id.circle_grape)
    ThemeCircleView circleGrape;
    @BindView(R.id.circle_pink)
    ThemeCircleView circlePink;
    @BindView(R.id.circle_red)
    ThemeCircleView circleRed;
    @BindView(R.id.circle_material_you_1)
    ThemeCircleView circleMaterialYou1;
    @BindView(R.id.circle_material_you_2)
    ThemeCircleView circleMaterialYou2;
    @BindView(R.id.circle_material_you_3)
    ThemeCircleView circleMaterialYou3;
    @BindView(R.id.circle_material_you_4)
    ThemeCircleView circleMaterialYou4;
    @BindView(R.id.text_title_2)
    TextView textTitle2;
    @BindView(R.id.layout_content_2)
    LinearLayout layoutContent2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since the binding looks up every id in
        // the window's decor view and throws on any that is missing.
        setContentView(R.layout.activity_theme_style);
        ButterKnife.bind(this);

        // The pro label is hidden with INVISIBLE rather than GONE, so it keeps its space and the
        // views around it do not shift between pro and non-pro users.
        findViewById(R.id.text_pro).setVisibility(ProHelper.isPro(this)? View.INVISIBLE : View.VISIBLE);

        // Each circle gets three colors in the same order: the primary shade as color1, the dark
        // shade as color2 and the half shade as color3, all passed as resource ids with this
        // activity as context.
        circleOrange.setColor1(this, R.color.colorPrimaryAltOrange);
        circleOrange.setColor2(this, R.color.colorPrimaryDarkAltOrange);
        circleOrange.setColor3(this, R.color.colorPrimaryHalfAltOrange);
        circleYellow.setColor1(this, R.color.colorPrimaryAltYellow);
        circleYellow.setColor2(this, R.color.colorPrimaryDarkAltYellow);
        circleYellow.setColor3(this, R.color.colorPrimaryHalfAltYellow);
        circleLime.setColor1(this, R.color.colorPrimaryAltLime);
        circleLime.setColor2(this, R.color.colorPrimaryDarkAltLime);
        circleLime.setColor3(this, R.color.colorPrimaryHalfAltLime);
        circleGreen.setColor1(this, R.color.colorPrimaryAltGreen);
        circleGreen.setColor2(this, R.color.colorPrimaryDarkAltGreen);
        circleGreen.setColor3(this, R.color.colorPrimaryHalfAltGreen);
        circleTeal.setColor1(this, R.color.colorPrimaryAltTeal);
        circleTeal.setColor2(this, R.color.colorPrimaryDarkAltTeal);
        circleTeal.setColor3(this, R.color.colorPrimaryHalfAltTeal);
        circleCyan.setColor1(this, R.color.colorPrimaryAltCyan);
        circleCyan.setColor2(this, R.color.colorPrimaryDarkAltCyan);
        circleCyan.setColor3(this, R.color.colorPrimaryHalfAltCyan);
        circleBlue.setColor1(this, R.color.colorPrimaryAltBlue);
        circleBlue.setColor2(this, R.color.colorPrimaryDarkAltBlue);
        circleBlue.setColor3(this, R.color.colorPrimaryHalfAltBlue);
        circleIndigo.setColor1(this, R.color.colorPrimaryAltIndigo);
        circleIndigo.setColor2(this, R.color.colorPrimaryDarkAltIndigo);
        circleIndigo.setColor3(this, R.color.colorPrimaryHalfAltIndigo);
        circleViolet.setColor1(this, R.color.colorPrimaryAltViolet);
        circleViolet.setColor2(this, R.color.colorPrimaryDarkAltViolet);
        circleViolet.setColor3(this, R.color.colorPrimaryHalfAltViolet);
        circleGrape.setColor1(this, R.color.colorPrimaryAltGrape);
        circleGrape.setColor2(this, R.color.colorPrimaryDarkAltGrape);
        circleGrape.setColor3(this, R.color.colorPrimaryHalfAltGrape);
        circlePink.setColor1(this, R.color.colorPrimaryAltPink);
        circlePink.setColor2(this, R.color.colorPrimaryDarkAltPink);
        circlePink.setColor3(this, R.color.colorPrimaryHalfAltPink);
        circleRed.setColor1(this, R.color.colorPrimaryAltRed);
        circleRed.setColor2(this, R.color.colorPrimaryDarkAltRed);
        circleRed.setColor3(this, R.color.colorPrimaryHalfAltRed);

        // Only at API level 31 or higher are the second title, its row and the last four circles
        // shown and colored; below that this method neither reveals nor colors them.
        if (Build.VERSION.SDK_INT >= 31) {
            textTitle2.setVisibility(View.VISIBLE);
            layoutContent2.setVisibility(View.VISIBLE);
            circleMaterialYou1.setColor1(this, R.color.colorPrimaryAltMaterialYou1);
            circleMaterialYou1.setColor2(this, R.color.colorPrimaryDarkAltMaterialYou1);
            circleMaterialYou1.setColor3(this, R.color.colorPrimaryHalfAltMaterialYou1);
            circleMaterialYou2.setColor1(this, R.color.colorPrimaryAltMaterialYou2);
            circleMaterialYou2.setColor2(this, R.color.colorPrimaryDarkAltMaterialYou2);
            circleMaterialYou2.setColor3(this, R.color.colorPrimaryHalfAltMaterialYou2);
            circleMaterialYou3.setColor1(this, R.color.colorPrimaryAltMaterialYou3);
            circleMaterialYou3.setColor2(this, R.color.colorPrimaryDarkAltMaterialYou3);
            circleMaterialYou3.setColor3(this, R.color.colorPrimaryHalfAltMaterialYou3);
            circleMaterialYou4.setColor1(this, R.color.colorPrimaryAltMaterialYou4);
            circleMaterialYou4.setColor2(this, R.color.colorPrimaryDarkAltMaterialYou4);
            circleMaterialYou4.setColor3(this, R.color.colorPrimaryHalfAltMaterialYou4);
        }

        // Maps the stored theme's numeric key to its circle: 1 to 12 run from orange to red in the
        // order of the fields, and 13 to 16 are the four later circles, so for example key 9
        // checks violet. Only one circle is checked per onCreate, and because each pick restarts
        // the activity with a fresh layout, an earlier check never has to be cleared.
        switch (ThemeHelper.getTheme(this).getKey()) {
            case 1:
                circleOrange.setChecked(true);
                break;
            case 2:
                circleYellow.setChecked(true);
                break;
            case 3:
                circleLime.setChecked(true);
                break;
            case 4:
                circleGreen.setChecked(true);
                break;
            case 5:
                circleTeal.setChecked(true);
                break;
            case 6:
                circleCyan.setChecked(true);
                break;
            case 7:
                circleBlue.setChecked(true);
                break;
            case 8:
                circleIndigo.setChecked(true);
                break;
            case 9:
                circleViolet.setChecked(true);
                break;
            case 10:
                circleGrape.setChecked(true);
                break;
            case 11:
                circlePink.setChecked(true);
                break;
            case 12:
                circleRed.setChecked(true);
                break;
            case 13:
                circleMaterialYou1.setChecked(true);
                break;
            case 14:
                circleMaterialYou2.setChecked(true);
                break;
            case 15:
                circleMaterialYou3.setChecked(true);
                break;
            case 16:
                circleMaterialYou4.setChecked(true);
                break;
            // Any key not listed, such as 0 or 17, falls back to checking the blue circle, the
            // same circle whose click stores ColorTheme.Default.
            default:
                circleBlue.setChecked(true);
        }
    }

    /**
     * ThemeStyleActivity_ViewBinding wires each click handler below to its circle id. The two
     * calls must stay in this order: the theme has to be saved before restartActivity rebuilds the
     * screen, whose onCreate reads it back.
     */
    @OnClick(R.id.circle_orange)
    public void onOrangeClick() {
        ThemeHelper.setTheme(this, ColorTheme.Orange);
        restartActivity();
    }

    @OnClick(R.id.circle_yellow)
    public void onYellowClick() {
        ThemeHelper.setTheme(this, ColorTheme.Yellow);
        restartActivity();
    }

    @OnClick(R.id.circle_lime)
    public void onLimeClick() {
        ThemeHelper.setTheme(this, ColorTheme.Lime);
        restartActivity();
    }

    @OnClick(R.id.circle_green)
    public void onGreenClick() {
        ThemeHelper.setTheme(this, ColorTheme.Green);
        restartActivity();
    }

    @OnClick(R.id.circle_teal)
    public void onTealClick() {
        ThemeHelper.setTheme(this, ColorTheme.Teal);
        restartActivity();
    }

    @OnClick(R.id.circle_cyan)
    public void onCyanClick() {
        ThemeHelper.setTheme(this, ColorTheme.Cyan);
        restartActivity();
    }

    /**
     * Blue is the one circle whose handler stores ColorTheme.Default rather than a constant named
     * after its color.
     */
    @OnClick(R.id.circle_blue)
    public void onBlueClick() {
        ThemeHelper.setTheme(this, ColorTheme.Default);
        restartActivity();
    }

    @OnClick(R.id.circle_indigo)
    public void onIndigoClick() {
        ThemeHelper.setTheme(this, ColorTheme.Indigo);
        restartActivity();
    }

    @OnClick(R.id.circle_violet)
    public void onVioletClick() {
        ThemeHelper.setTheme(this, ColorTheme.Violet);
        restartActivity();
    }

    @OnClick(R.id.circle_pink)
    public void onPinkClick() {
        ThemeHelper.setTheme(this, ColorTheme.Pink);
        restartActivity();
    }

    @OnClick(R.id.circle_grape)
    public void onGrapeClick() {
        ThemeHelper.setTheme(this, ColorTheme.Grape);
        restartActivity();
    }

    @OnClick(R.id.circle_red)
    public void onRedClick() {
        ThemeHelper.setTheme(this, ColorTheme.Red);
        restartActivity();
    }

    @OnClick(R.id.circle_material_you_1)
    public void onMaterialYou1Click() {
        ThemeHelper.setTheme(this, ColorTheme.MaterialYou1);
        restartActivity();
    }

    @OnClick(R.id.circle_material_you_2)
    public void onMaterialYou2Click() {
        ThemeHelper.setTheme(this, ColorTheme.MaterialYou2);
        restartActivity();
    }

    @OnClick(R.id.circle_material_you_3)
    public void onMaterialYou3Click() {
        ThemeHelper.setTheme(this, ColorTheme.MaterialYou3);
        restartActivity();
    }

    @OnClick(R.id.circle_material_you_4)
    public void onMaterialYou4Click() {
        ThemeHelper.setTheme(this, ColorTheme.MaterialYou4);
        restartActivity();
    }

    /**
     * Relaunches this screen with the intent that started it, so any extras it carried are kept.
     * finish comes before startActivity so the old instance leaves the back stack and pressing
     * back cannot reveal the screen in its earlier theme; the fade pair replaces the default
     * window animation for this swap.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Only plays a sound through SoundHelper; it changes no theme or state in this activity.
     */
    @OnClick(R.id.img_goat)
    public void onGoatClick() {
        SoundHelper.playGoatSound(this);
    }

    /**
     * Back goes to onBackClick without calling super, so the default step of just finishing this
     * activity never runs.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * Starts SettingsActivity with the extra "bigger_changes" set to true. With
     * FLAG_ACTIVITY_CLEAR_TOP, if SettingsActivity is already in the task, the activities above
     * it, including this one, are closed and no second copy is stacked on top; this method does
     * not call finish itself.
     */
    @OnClick(R.id.img_back)
    public void onBackClick() {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("bigger_changes", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
