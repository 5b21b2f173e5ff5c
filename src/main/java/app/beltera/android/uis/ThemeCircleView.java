/*
 * Custom view that paints a circle split into three colored sectors and, when flagged as checked,
 * overlays a dark inner disc with a check icon. The three setColor methods fill the paints that
 * onDraw reads, and onMeasure forces the view square so the circle fills it.
 */
package app.beltera.android.uis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.beltera.android.R;

public class ThemeCircleView extends View {

    private Paint paint;
    private Paint paintCenter1;
    private Paint paintCenter2;
    private Paint paintCheckCircle;
    private boolean checked = false;

    public ThemeCircleView(Context context) {
        super(context);
        init();
    }

    public ThemeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThemeCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ThemeCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Every constructor calls this, so all four paints exist before setColor1-3 or onDraw touch
     * them; only the check-circle paint gets a fixed color here.
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paintCenter1 = new Paint();
        paintCenter1.setAntiAlias(true);
        paintCenter2 = new Paint();
        paintCenter2.setAntiAlias(true);

        paintCheckCircle = new Paint();
        paintCheckCircle.setColor(Color.parseColor("#2A2A2A"));
        paintCheckCircle.setAntiAlias(true);
    }

    public void setColor1(Context context, int resource_color) {
        paint.setColor(context.getResources().getColor(resource_color));
    }

    public void setColor2(Context context, int resource_color) {
        paintCenter1.setColor(context.getResources().getColor(resource_color));
    }

    public void setColor3(Context context, int resource_color) {
        paintCenter2.setColor(context.getResources().getColor(resource_color));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        float radius;
        float height = canvas.getHeight();
        float width = canvas.getWidth();

        // Radius is half the shorter side so the circle fits; a 100 x 100 view gives radius 50.
        if (width > height) {
            radius = height * 0.5f;
        } else {
            radius = width * 0.5f;
        }

        float center_x = canvas.getWidth() * 0.5f;
        float center_y = canvas.getHeight() * 0.5f;
        final RectF oval = new RectF();

        oval.set(center_x - radius, center_y - radius, center_x + radius, center_y + radius);
        // Angles start at three o'clock and run clockwise, so 180..360 fills the top half with
        // paint, 0..90 the bottom-right quarter with paintCenter1 and 90..180 the bottom-left
        // quarter with paintCenter2.
        canvas.drawArc(oval, 180, 180, true, paint);
        canvas.drawArc(oval, 0, 90, true, paintCenter1);
        canvas.drawArc(oval, 90, 90, true, paintCenter2);

        if (checked) {
            canvas.drawCircle(center_x, center_y, radius / 2.0f, paintCheckCircle);

            Drawable ico = getResources().getDrawable(R.drawable.vec_check, null);
            // For radius 50 the disc has radius 25, r is about 16.67 and the int casts give icon
            // bounds 33, 33, 66, 66.
            float r = radius / 3.0f;
            ico.setBounds((int) (center_x - r), (int) (center_y - r), (int) (center_x + r), (int) (center_y + r));
            ico.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is replaced by the measured width, so the view is always square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
