/*
 * Renders a colored circular-style icon as an HTML fragment: a div whose inline background is the
 * given color, holding the drawable as an embedded PNG. toString decodes the drawable resource,
 * scales its longer side to 128 px with getResizedBitmap, tints it white through a SRC_IN color
 * filter, and inlines it as a base64 data URI. When the resource cannot be decoded, the empty
 * colored div is returned.
 */
package app.beltera.android.htmlentities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BubbleHtml {
    private Context context;
    /**
     * A packed ARGB color int. Only its RGB part reaches the HTML.
     */
    private int color;
    /**
     * A drawable resource id that is decoded by toString.
     */
    private int drawable;

    public BubbleHtml(Context context, int color, int drawable) {
        this.context = context;
        this.color = color;
        this.drawable = drawable;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<div");
        stringBuilder.append(" class='");
        stringBuilder.append("bubble-icon");
        stringBuilder.append("'");
        stringBuilder.append(" style='");
        // Masking drops alpha: 0x80FF0000 becomes "#FF0000", and the value is always six uppercase
        // hex digits.
        stringBuilder.append("background-color: " + String.format("#%06X", (0xFFFFFF & color)) + ";");
        stringBuilder.append("'>");

        // SRC_IN with white keeps the icon's alpha shape but paints every visible pixel white.
        Paint paint = new Paint();
        PorterDuffColorFilter filter =
                new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);

        // If decoding yields null, getResizedBitmap also returns null, and the img block below is
        // skipped.
        Bitmap drawableBitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        drawableBitmap = getResizedBitmap(drawableBitmap, 128);

        if (drawableBitmap != null) {
            // The copy is mutable ARGB_8888, which a Canvas needs in order to draw into it.
            Bitmap result = drawableBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // The bitmap is drawn onto itself through the filtered paint, which applies the white
            // tint in place.
            canvas.drawBitmap(result, 0, 0, paint);

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            byte[] byteArray = byteStream.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks.
            String imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);

            stringBuilder.append("<img");
            stringBuilder.append(" src='");
            stringBuilder.append("data:image/png;base64,");
            stringBuilder.append(imageString);
            stringBuilder.append("'");
            stringBuilder.append(" ");
            stringBuilder.append("class='");
            stringBuilder.append("img-bubble");
            stringBuilder.append("'/>");
        }

        stringBuilder.append("</div>");

        return stringBuilder.toString();
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio, enlarging small images
     * too. For example, 200x100 has ratio 2 and becomes 128x64, 100x200 becomes 64x128, and a
     * square takes the else branch and becomes 128x128.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();

            float bitmapRatio = (float) width / (float) height;
            if (bitmapRatio > 1) {
                width = maxSize;
                height = (int) (width / bitmapRatio);
            } else {
                height = maxSize;
                width = (int) (height * bitmapRatio);
            }
            return Bitmap.createScaledBitmap(image, width, height, true);
        }
        return null;
    }
}
