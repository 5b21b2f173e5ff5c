/*
 * Runnable callback that carries a parsed JSON response: only classes in this package can store
 * it, isValid stays false until then, and errorFallback shows the generic error toast.
 */
package app.beltera.android.networking;

import android.content.Context;

import app.beltera.android.R;
import app.beltera.android.helpers.ToastHelper;

import org.json.JSONObject;

public abstract class ResponseRunnable implements Runnable {

    private JSONObject data;

    void setData(JSONObject data) {
        this.data = data;
    }

    public boolean isValid() {
        return data != null;
    }

    public JSONObject getData() {
        return data;
    }

    public void errorFallback(Context context) {
        ToastHelper.toast(context, R.string.error);
    }
}
