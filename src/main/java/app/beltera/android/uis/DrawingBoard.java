/*
 * Lets a finger draw strokes into one Path shown on screen: touch events extend the path and
 * redraw, clear empties it, and save draws the same path with the same paint onto a bitmap the
 * size of the view.
 */
package app.beltera.android.uis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

// Signature canvas: draws the finger's paths
public class DrawingBoard extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint();

    public DrawingBoard(Context context) {
        super(context);
        init();
    }

    public DrawingBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Width is 3dp in pixels, e.g. 9 px at density 3.0.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new contour in the same path, so earlier strokes stay drawn.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what lets this view receive the MOVE events that
        // follow; ACTION_UP and other actions fall to the default and return false.
        return true;
    }

    public void clear() {
        path.reset();
        invalidate();
    }

    /**
     * Save the drawing as a PNG with a transparent background.
     *
     * @param file          Target file
     * @return              True if saved
     */
    public boolean save(File file) {
        // The view must be laid out first: a zero width or height makes createBitmap throw, and
        // this call is outside the try.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);

        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
