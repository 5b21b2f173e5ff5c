/*
 * Holds one news item parsed from JSON: a title block, an image, three numbered sections each with
 * a badge text, badge color and body text, plus activity, target and date fields. The constructor
 * fills every field with opt lookups, so absent keys become 0 or an empty string, and the setters
 * then let callers change any field; changes stay in this object and are not written back to any
 * JSON.
 */
package app.beltera.android.objects;

import org.json.JSONObject;

public class News {
    /**
     * Ints read with optInt default to 0 when the key is absent or not a number.
     */
    private int id;
    private int countryIdf;
    /**
     * title and subtitle come straight from the JSON with no trimming.
     */
    private String title;
    private String subtitle;
    private String image;
    /**
     * Each section's fields are kept as raw strings; the color is not parsed or checked here.
     */
    private String section1BadgeText;
    private String section1BadgeColor;
    private String section1Text;
    private String section2BadgeText;
    private String section2BadgeColor;
    private String section2Text;
    private String section3BadgeText;
    private String section3BadgeColor;
    private String section3Text;
    private int active;
    private int target;
    private String targetText;
    private String newsDatetime;
    private String insertedDatetime;

    /**
     * JSON keys are snake_case and number the sections as section_1 to section_3, matching the
     * field names section1 to section3.
     */
    public News(JSONObject object) {
        id = object.optInt("id");
        countryIdf = object.optInt("country_idf");
        title = object.optString("title");
        subtitle = object.optString("subtitle");
        image = object.optString("image");
        section1BadgeText = object.optString("section_1_badge_text");
        section1BadgeColor = object.optString("section_1_badge_color");
        section1Text = object.optString("section_1_text");
        section2BadgeText = object.optString("section_2_badge_text");
        section2BadgeColor = object.optString("section_2_badge_color");
        section2Text = object.optString("section_2_text");
        section3BadgeText = object.optString("section_3_badge_text");
        section3BadgeColor = object.optString("section_3_badge_color");
        section3Text = object.optString("section_3_text");
        // active and target stay as the integers sent, with no mapping to flags or enums in this
        // class.
        active = object.optInt("active");
        target = object.optInt("target");
        targetText = object.optString("target_text");
        // Both datetimes are kept as text, so any parsing or time zone handling happens in the
        // caller.
        newsDatetime = object.optString("news_datetime");
        insertedDatetime = object.optString("inserted_datetime");
    }

    public int getId() {
        return id;
    }

    /**
     * Setters overwrite only the in-memory value; nothing checks ranges or nulls.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getCountryIdf() {
        return countryIdf;
    }

    public void setCountryIdf(int countryIdf) {
        this.countryIdf = countryIdf;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Each section has a matching getter and setter trio for badge text, badge color and text.
     */
    public String getSection1BadgeText() {
        return section1BadgeText;
    }

    public void setSection1BadgeText(String section1BadgeText) {
        this.section1BadgeText = section1BadgeText;
    }

    public String getSection1BadgeColor() {
        return section1BadgeColor;
    }

    public void setSection1BadgeColor(String section1BadgeColor) {
        this.section1BadgeColor = section1BadgeColor;
    }

    public String getSection1Text() {
        return section1Text;
    }

    public void setSection1Text(String section1Text) {
        this.section1Text = section1Text;
    }

    public String getSection2BadgeText() {
        return section2BadgeText;
    }

    public void setSection2BadgeText(String section2BadgeText) {
        this.section2BadgeText = section2BadgeText;
    }

    public String getSection2BadgeColor() {
        return section2BadgeColor;
    }

    public void setSection2BadgeColor(String section2BadgeColor) {
        this.section2BadgeColor = section2BadgeColor;
    }

    public String getSection2Text() {
        return section2Text;
    }

    public void setSection2Text(String section2Text) {
        this.section2Text = section2Text;
    }

    public String getSection3BadgeText() {
        return section3BadgeText;
    }

    public void setSection3BadgeText(String section3BadgeText) {
        this.section3BadgeText = section3BadgeText;
    }

    public String getSection3BadgeColor() {
        return section3BadgeColor;
    }

    public void setSection3BadgeColor(String section3BadgeColor) {
        this.section3BadgeColor = section3BadgeColor;
    }

    public String getSection3Text() {
        return section3Text;
    }

    public void setSection3Text(String section3Text) {
        this.section3Text = section3Text;
    }

    /**
     * getActive returns the int unchanged; a missing key reads as 0.
     */
    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTargetText() {
        return targetText;
    }

    /**
     * targetText is a free string paired with the int target, set independently of it.
     */
    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    /**
     * newsDatetime and insertedDatetime come from separate keys and this class never derives one
     * from the other.
     */
    public String getNewsDatetime() {
        return newsDatetime;
    }

    public void setNewsDatetime(String newsDatetime) {
        this.newsDatetime = newsDatetime;
    }

    public String getInsertedDatetime() {
        return insertedDatetime;
    }

    public void setInsertedDatetime(String insertedDatetime) {
        this.insertedDatetime = insertedDatetime;
    }

}
