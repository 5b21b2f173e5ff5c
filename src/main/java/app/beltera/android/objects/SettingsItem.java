/*
 * Describes one row of a settings list: its label as a string resource id or as ready text, icons,
 * and switches for a checkbox, pro label, text input, spinner and loading state, plus listeners,
 * preload values and stored objects the row hands back to its owner. The constructors set only
 * text, image, checkbox and pro label; everything else keeps its field default until a setter
 * runs. The checkbox and pro-label flags have no setters, so they are fixed once the item is
 * built.
 */
package app.beltera.android.objects;

import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.beltera.android.adapters.SettingsItemSpinnerAdapter;
import app.beltera.android.database.model.BaseCalendar;
import app.beltera.android.database.model.Template;

import java.util.List;

public class SettingsItem {
    /**
     * text holds an int label while textPre holds a CharSequence label; each constructor family
     * sets one and leaves the other at 0 or null.
     */
    private int text;
    private CharSequence textPre = null;
    private String label;
    /**
     * image and image2 start at 0 unless a constructor or setter supplies a value.
     */
    private int image = 0;
    private boolean showCheckbox = false;
    private boolean showProLabel = false;
    private boolean checked = false;
    private int image2 = 0;
    private boolean showInput = false;
    private boolean showSpinner = false;
    private List<String> spinnerEntries = null;
    /**
     * spinnerType, spinnerPreload and inputType start at -1, and inputPreload at an empty string,
     * until a setter replaces them.
     */
    private int spinnerType = -1;
    private String inputPreload = "";
    private int spinnerPreload = -1;
    /**
     * The text watcher and item-selected listener are only stored here; this class never attaches
     * or calls them.
     */
    private TextWatcher textWatcher;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private int color;
    private String symbol;
    /**
     * enabled is the only flag that starts true.
     */
    private boolean enabled = true;
    /**
     * tag accepts any object while tag2 is a string; neither is read inside this class.
     */
    private Object tag;
    private String tag2;
    private int toNextDay = 0;
    /**
     * The stored template and base calendar start null and are kept only for retrieval by the
     * caller.
     */
    private Template storedTemplate = null;
    private BaseCalendar storedBaseCalendar = null;
    private int id;
    private int inputType = -1;
    private boolean showLoading = false;
    /**
     * The adapter and spinner references are held as given, so an item keeps whatever view it was
     * bound to until a setter replaces it.
     */
    private SettingsItemSpinnerAdapter settingsItemSpinnerAdapter;
    private Spinner spinner;

    /**
     * Int-label constructors chain through setText, leaving textPre null; e.g. new
     * SettingsItem(id, icon) gives text id, image icon, no checkbox.
     */
    public SettingsItem(int text) {
        setText(text);
    }

    public SettingsItem(int text, int image) {
        setText(text);
        this.image = image;
    }

    public SettingsItem(int text, int image, boolean showCheckbox) {
        setText(text);
        this.image = image;
        this.showCheckbox = showCheckbox;
    }

    /**
     * The four-argument forms here and below are the only way to turn on the pro label, as it has
     * no setter.
     */
    public SettingsItem(int text, int image, boolean showCheckbox, boolean showProLabel) {
        setText(text);
        this.image = image;
        this.showCheckbox = showCheckbox;
        this.showProLabel = showProLabel;
    }

    /**
     * CharSequence-label constructors mirror the int ones but go through setTextPre, leaving text
     * at 0.
     */
    public SettingsItem(CharSequence text) {
        setTextPre(text);
    }

    public SettingsItem(CharSequence text, int image) {
        setTextPre(text);
        this.image = image;
    }

    public SettingsItem(CharSequence text, int image, boolean showCheckbox) {
        setTextPre(text);
        this.image = image;
        this.showCheckbox = showCheckbox;
    }

    public SettingsItem(CharSequence text, int image, boolean showCheckbox, boolean showProLabel) {
        setTextPre(text);
        this.image = image;
        this.showCheckbox = showCheckbox;
        this.showProLabel = showProLabel;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    public CharSequence getTextPre() {
        return textPre;
    }

    /**
     * setTextPre does not clear text, so an item can end up carrying both labels if both setters
     * are called.
     */
    public void setTextPre(CharSequence text) {
        this.textPre = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public boolean isShowProLabel() {
        return showProLabel;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked starts false, so a checkbox row reads unchecked until setChecked is called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImage2() {
        return image2;
    }

    public void setImage2(int image2) {
        this.image2 = image2;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public boolean isShowSpinner() {
        return showSpinner;
    }

    public void setShowSpinner(boolean showSpinner) {
        this.showSpinner = showSpinner;
    }

    public List<String> getSpinnerEntries() {
        return spinnerEntries;
    }

    /**
     * The list is stored by reference, so later changes to it show through getSpinnerEntries.
     */
    public void setSpinnerEntries(List<String> spinnerEntries) {
        this.spinnerEntries = spinnerEntries;
    }

    public int getSpinnerType() {
        return spinnerType;
    }

    public void setSpinnerType(int spinnerType) {
        this.spinnerType = spinnerType;
    }

    public AdapterView.OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public String getInputPreload() {
        return inputPreload;
    }

    public void setInputPreload(String inputPreload) {
        this.inputPreload = inputPreload;
    }

    public int getSpinnerPreload() {
        return spinnerPreload;
    }

    public void setSpinnerPreload(int spinnerPreload) {
        this.spinnerPreload = spinnerPreload;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getToNextDay() {
        return toNextDay;
    }

    /**
     * toNextDay is an int starting at 0 and is stored as given, with no range check.
     */
    public void setToNextDay(int toNextDay) {
        this.toNextDay = toNextDay;
    }

    public Template getStoredTemplate() {
        return storedTemplate;
    }

    public void setStoredTemplate(Template storedTemplate) {
        this.storedTemplate = storedTemplate;
    }

    public BaseCalendar getStoredBaseCalendar() {
        return storedBaseCalendar;
    }

    public void setStoredBaseCalendar(BaseCalendar storedBaseCalendar) {
        this.storedBaseCalendar = storedBaseCalendar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public SettingsItemSpinnerAdapter getSettingsItemSpinnerAdapter() {
        return settingsItemSpinnerAdapter;
    }

    public void setSettingsItemSpinnerAdapter(SettingsItemSpinnerAdapter settingsItemSpinnerAdapter) {
        this.settingsItemSpinnerAdapter = settingsItemSpinnerAdapter;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

}
