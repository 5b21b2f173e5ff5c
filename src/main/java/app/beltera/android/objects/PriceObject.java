/*
 * Holds one purchasable price option read from JSON, plus two fields the JSON does not supply: a
 * display price set later and a selection flag that starts from the default marker.
 */
package app.beltera.android.objects;

import org.json.JSONObject;

public class PriceObject {
    private int id;
    private String purchaseId;
    private int sale;
    /**
     * The leading underscore is needed because default is a Java keyword; the JSON key is still
     * "default".
     */
    private int _default;
    private int type;
    private String text;
    private String description;
    private int active;
    private int sorting;
    private String insertedDatetime;
    private int purchaseCount;

    /**
     * realPrice stays null until setRealPrice is called.
     */
    private String realPrice;
    private boolean selected = false;
    
    public PriceObject(JSONObject object) {
        id = object.optInt("id");
        purchaseId = object.optString("purchase_id");
        sale = object.optInt("sale");
        _default = object.optInt("default");
        type = object.optInt("type");
        text = object.optString("text");
        description = object.optString("description");
        active = object.optInt("active");
        sorting = object.optInt("sorting");
        insertedDatetime = object.optString("inserted_datetime");
        purchaseCount = object.optInt("purchase_count");
        // Only a default value of exactly 1 preselects the option; 0, a missing key or any other
        // number leaves selected false, e.g. default 2 gives false.
        if (_default == 1) {
            selected = true;
        }
    }

    public int getId() {
        return id;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public int getSale() {
        return sale;
    }

    public int getDefault() {
        return _default;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public int getActive() {
        return active;
    }

    public int getSorting() {
        return sorting;
    }

    public String getInsertedDatetime() {
        return insertedDatetime;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * setSelected does not touch _default, so getDefault still reports the JSON value after the
     * selection changes.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
