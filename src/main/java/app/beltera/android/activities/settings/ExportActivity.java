/*
 * Lets the user pick a date range, a template filter and which columns to show, then previews the
 * matching time entries as HTML in a WebView and writes them to a PDF that is handed to
 * ViewPDFActivity. The range and the checkbox options are stored in the defaults, so they survive
 * restarts, and each change either reloads the entries or rebuilds the preview. loadData queries
 * entries on a background thread and stores them in timeEntries on the main thread; generateHtml
 * and writePdf both read that list. Both outputs share getColumns, getHeader, getCell, getTotals
 * and getHeaderLines, so a column or total changed there changes both. The PDF bytes come from the
 * nested PdfWriter, which takes positions measured from the top of the page.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.beltera.android.R;
import app.beltera.android.adapters.SettingsCheckItemAdapter;
import app.beltera.android.adapters.SettingsItemSpinnerAdapter;
import app.beltera.android.database.AMDatabase;
import app.beltera.android.database.model.Template;
import app.beltera.android.database.model.TimeEntry;
import app.beltera.android.databinding.ActivityExportBinding;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.DialogHelper;
import app.beltera.android.helpers.HourRateHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ResourceHelper;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.helpers.TimeFormatHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.htmlentities.BubbleHtml;
import app.beltera.android.htmlentities.TableDataHtml;
import app.beltera.android.htmlentities.TableHtml;
import app.beltera.android.htmlentities.TableRowHtml;
import app.beltera.android.objects.SettingsItem;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.NonScrollableLinearLayoutManager;
import app.beltera.android.uis.DividerItemDecorator;

import com.arasthel.asyncjob.AsyncJob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ExportActivity extends AMActivity {
    /**
     * Preference keys that run parallel to SETTINGS_TEXTS: index i gives both the key and the
     * label of checkbox row i, and the adapter position is used directly as that index when a box
     * is toggled. Keys starting with settings_show_ default to checked in isChecked, and the other
     * two default to unchecked.
     */
    private static final String[] SETTINGS = {"settings_orientation_horizontal", "settings_show_kw", "settings_show_wd",
            "settings_show_break", "settings_show_duration", "settings_show_title", "settings_show_icon",
            "settings_show_notice", "settings_show_overtime", "settings_show_hour_rate", "settings_export_page_break"};
    /**
     * Labels for the checkbox rows. They must stay in the same order and count as SETTINGS, or a
     * row would show one label and store another key.
     */
    private static final int[] SETTINGS_TEXTS = {R.string.export_orientation_horizontal, R.string.show_calendar_week,
            R.string.export_show_weekday, R.string.export_show_break, R.string.export_show_duration, R.string.export_show_title,
            R.string.export_show_symbol, R.string.export_show_notice, R.string.export_show_overtime,
            R.string.export_show_hour_rate, R.string.export_page_break};
    /**
     * Shared style for the preview and the HTML; the page-break class is the marker generateHtml
     * inserts between months when the page-break option is on.
     */
    private static final String CSS = "body{font-family:sans-serif;font-size:11px;}table{width:100%;border-collapse:collapse;}"
            + "td,th{border-bottom:1px solid #ddd;padding:4px;text-align:left;}.header td{border:none;vertical-align:top;}"
            + ".right{text-align:right;}.page-break{page-break-after:always;}.bubble-icon{width:18px;height:18px;border-radius:9px;}"
            + ".img-bubble{width:14px;height:14px;margin:2px;}.signature img{max-width:200px;}";

    private ActivityExportBinding binding;
    /**
     * The export range shared by the preview, the PDF and the file name. It is rewritten in place
     * on every range change, so loadData copies the millis before going to the background thread.
     */
    private Calendar fromCal, toCal;
    /**
     * Format for the title line and the date column, built once from the user's chosen date format
     * and locale.
     */
    private SimpleDateFormat sdfLabel;
    private SettingsItemSpinnerAdapter adapterTemplate;
    /**
     * Parallel to templates: index 0 holds null for the "all" entry, so a spinner position maps
     * directly to a Template or to no filter.
     */
    private final ArrayList<Template> templatesList = new ArrayList<>();
    private final ArrayList<String> templates = new ArrayList<>();
    private final ArrayList<SettingsItem> settingsItems = new ArrayList<>();
    /**
     * Entries for the current range and filter; replaced only on the main thread and read by the
     * preview and by writePdf.
     */
    private final ArrayList<TimeEntry> timeEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sdfLabel = new SimpleDateFormat(DateFormatHelper.getFormattedDate(this), LocaleHelper.getProperLocale());
        binding.textPro.setVisibility(ProHelper.isPro(this) ? View.INVISIBLE : View.VISIBLE);
        binding.webView.getSettings().setAllowFileAccess(true);

        // range: extras, stored range or the current month
        fromCal = Calendar.getInstance();
        fromCal.set(Calendar.DAY_OF_MONTH, 1);
        toCal = Calendar.getInstance();
        toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Intent extras win over the stored range, and both values must be present; with only one
        // of them the code falls back to the stored range or to the month.
        if (getIntent().hasExtra("from") && getIntent().hasExtra("to")) {
            fromCal.setTimeInMillis(getIntent().getLongExtra("from", fromCal.getTimeInMillis()));
            toCal.setTimeInMillis(getIntent().getLongExtra("to", toCal.getTimeInMillis()));
        } else if (getDefaults().contains("export_from_ts") && getDefaults().contains("export_to_ts")) {
            fromCal.setTimeInMillis(getDefaults().getLong("export_from_ts", fromCal.getTimeInMillis()));
            toCal.setTimeInMillis(getDefaults().getLong("export_to_ts", toCal.getTimeInMillis()));
        }
        // Both ends are passed through the CalculationHelper time adjustments here and after every
        // picker change, so the stored and queried bounds are always normalized the same way.
        CalculationHelper.resetTime(fromCal);
        CalculationHelper.finalizeTime(toCal);
        binding.title.setText(sdfLabel.format(fromCal.getTime()) + " - " + sdfLabel.format(toCal.getTime()));
        binding.layoutCard.setOnClickListener(v -> onRangeClick());

        // columns and options
        for (int i = 0; i < SETTINGS.length; i++) {
            // Each row starts checked or unchecked from the stored value, so the list matches what
            // the preview and PDF will use.
            SettingsItem item = new SettingsItem(SETTINGS_TEXTS[i], 0, true);
            item.setChecked(isChecked(SETTINGS[i]));
            settingsItems.add(item);
        }
        binding.recycler.setLayoutManager(new NonScrollableLinearLayoutManager(this));
        binding.recycler.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(this, R.drawable.sh_recycler_divider_settings)));
        SettingsCheckItemAdapter adapter = new SettingsCheckItemAdapter(settingsItems);
        adapter.setOnItemCheckChangedListener((buttonView, position, isChecked) -> {
            settingsItems.get(position).setChecked(isChecked);
            // The choice is persisted before the preview is rebuilt, because generateHtml reads
            // options from the defaults through isChecked, not from settingsItems.
            getEditor().putBoolean(SETTINGS[position], isChecked).apply();
            // Only the layout changes with a column option, so the cached entries are reused
            // instead of querying again.
            showPreview();
        });
        binding.recycler.setAdapter(adapter);

        // template filter
        templates.add(getResources().getString(R.string.all));
        // Placeholder that keeps templatesList aligned with the "all" label at position 0.
        templatesList.add(null);
        adapterTemplate = new SettingsItemSpinnerAdapter(this, templates, -1);
        binding.spinnerTemplate.setAdapter(adapterTemplate);
        // Selection is set before the listener is attached, so this first selection does not
        // trigger an extra load; onResume does the first load.
        binding.spinnerTemplate.setSelection(0, false);
        binding.spinnerTemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Templates come from the database off the main thread, and both lists are appended
        // together on the main thread so their indexes stay aligned before the adapter is told to
        // refresh.
        AsyncJob.doInBackground(() -> {
            List<Template> list = AMDatabase.get(this).templateDao().selectAll(getSelectedCalendar());
            AsyncJob.doOnMainThread(() -> {
                for (Template t : list) {
                    templatesList.add(t);
                    templates.add(t.title);
                }
                adapterTemplate.updateElements();
            });
        });

        binding.layoutSettings.setOnClickListener(v -> startActivity(ExportMoreSettingsActivity.class));
        binding.btnExport.setOnClickListener(v -> onExportClick());
        binding.imgGoat.setOnClickListener(v -> SoundHelper.playGoatSound(this));
        binding.imgBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the preview with any options changed on the
        // more-settings screen.
        loadData();
    }

    private boolean isChecked(String key) {
        // Column keys (settings_show_…) default to true when never stored, while orientation and
        // page break default to false.
        return getDefaults().getBoolean(key, key.startsWith("settings_show_"));
    }

    private void onRangeClick() {
        // The picked bounds are copied into the existing calendars rather than replacing them, so
        // every reader keeps the same objects.
        DialogHelper.get().openAMCalendarDatePicker(this, fromCal, toCal, (f, t) -> {
            fromCal.setTimeInMillis(f.getTimeInMillis());
            toCal.setTimeInMillis(t.getTimeInMillis());
            CalculationHelper.resetTime(fromCal);
            CalculationHelper.finalizeTime(toCal);
            // The normalized range is stored, so the next launch without extras reopens this
            // range.
            getEditor().putLong("export_from_ts", fromCal.getTimeInMillis()).putLong("export_to_ts", toCal.getTimeInMillis()).apply();
            binding.title.setText(sdfLabel.format(fromCal.getTime()) + " - " + sdfLabel.format(toCal.getTime()));
            loadData();
        });
    }

    private void loadData() {
        int position = binding.spinnerTemplate.getSelectedItemPosition();
        // Position 0 is the "all" entry, so it runs the unfiltered query; any other position
        // filters by the template's entry type and id.
        Template template = position > 0 ? templatesList.get(position) : null;
        // Values are captured on the main thread because the calendars can change while the query
        // runs.
        long from = fromCal.getTimeInMillis();
        long to = toCal.getTimeInMillis();
        AsyncJob.doInBackground(() -> {
            List<TimeEntry> list = template == null
                    ? AMDatabase.get(this).timeEntryDao().selectByFromAndToBothRangesOrdered(getSelectedCalendar(), from, to)
                    : AMDatabase.get(this).timeEntryDao().selectByFromAndToAndTypeAndTemplateBothRangesOrdered(getSelectedCalendar(), from, to, template.timeEntryType, template.id);
            AsyncJob.doOnMainThread(() -> {
                // The list is replaced only on the main thread, so preview and export never read a
                // half-filled list.
                timeEntries.clear();
                timeEntries.addAll(list);
                showPreview();
            });
        });
    }

    private void showPreview() {
        binding.webView.loadDataWithBaseURL("file:///", generateHtml(timeEntries), "text/html", "UTF-8", null);
    }

    // ====================== Table ====================== //

    private List<String> getColumns() {
        // Columns come out in a fixed order; date, start and end are always included, and each
        // other column needs its settings_show_ option, so the list always has at least three
        // entries.
        List<String> columns = new ArrayList<>();
        for (String column : new String[]{"kw", "wd", "date", "start", "end", "break", "duration", "title", "icon", "notice", "hour_rate"}) {
            if (column.equals("date") || column.equals("start") || column.equals("end") || isChecked("settings_show_" + column)) {
                columns.add(column);
            }
        }
        return columns;
    }

    /**
     * Any unknown column falls to the default branch, which is the hour-rate header.
     */
    private String getHeader(String column) {
        switch (column) {
            case "kw": return getString(R.string.calendar_week_short);
            case "wd": return getString(R.string.export_weekday);
            case "date": return getString(R.string.export_date);
            case "start": return getString(R.string.start);
            case "end": return getString(R.string.end);
            case "break": return getString(R.string.pause);
            case "duration": return getString(R.string.export_duration);
            case "title": return getString(R.string.export_title);
            case "icon": return getString(R.string.export_symbol);
            case "notice": return getString(R.string.export_notice);
            default: return getString(R.string.export_hour_rate);
        }
    }

    private String getCell(String column, TimeEntry entry) {
        Calendar from = CalculationHelper.getCalendarFromMs(entry.getFrom());
        Calendar to = CalculationHelper.getCalendarFromMs(entry.getTo());
        // The first day of week is set before reading WEEK_OF_YEAR, because the week number
        // depends on it.
        from.setFirstDayOfWeek(DefaultsHelper.getFirstDayOfWeek(this));
        switch (column) {
            case "kw": return String.valueOf(from.get(Calendar.WEEK_OF_YEAR));
            case "wd": return from.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, LocaleHelper.getProperLocale());
            case "date": return sdfLabel.format(from.getTime());
            case "start": return TimeFormatHelper.getFormattedTime(this, from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE));
            case "end": return TimeFormatHelper.getFormattedTime(this, to.get(Calendar.HOUR_OF_DAY), to.get(Calendar.MINUTE));
            // Minutes are split into hours and remainder; for example, 45 break minutes give 0 and
            // 45.
            case "break": return CalculationHelper.getFormattedTime(this, entry.breakDuration / 60, entry.breakDuration % 60);
            // The remainder is made positive so a negative duration keeps its sign only on the
            // hours: -90 gives -1 hours and 30 minutes.
            case "duration": return CalculationHelper.getFormattedTime(this, entry.minutes / 60, Math.abs(entry.minutes % 60));
            case "title": return entry.title == null ? "" : entry.title;
            case "notice": return entry.notice == null ? "" : entry.notice;
            case "hour_rate": return HourRateHelper.getFormattedCalculation(entry, HourRateHelper.getCurrency(this));
            default: return "";
        }
    }

    // label and value of the total lines below the table
    private List<String[]> getTotals(List<TimeEntry> entries) {
        // Only plain time entries count as worked and only planned-time entries as planned; other
        // types add to neither.
        int worked = 0, planned = 0;
        for (TimeEntry entry : entries) {
            if (entry.type == TimeEntry.TYPE_TIME) {
                worked += entry.minutes;
            } else if (entry.type == TimeEntry.TYPE_PLANNED_TIME) {
                planned += entry.minutes;
            }
        }
        int diff = worked - planned;
        List<String[]> totals = new ArrayList<>();
        totals.add(new String[]{getString(R.string.worktime), CalculationHelper.getFormattedTime(this, worked / 60, worked % 60)});
        if (isChecked("settings_show_overtime")) {
            // The sign is written separately and both parts are made positive, so short
            // differences keep their sign: worked 480 and planned 510 give diff -30, which is 0
            // hours and 30 minutes with a "-" prefix; a result of 0 shows as "+".
            totals.add(new String[]{getString(R.string.overtime), (diff < 0 ? "-" : "+") + CalculationHelper.getFormattedTime(this, Math.abs(diff / 60), Math.abs(diff % 60))});
        }
        if (isChecked("settings_show_hour_rate") && HourRateHelper.isHourRateEnabled(this)) {
            totals.add(new String[]{getString(R.string.export_hour_rate), HourRateHelper.getFormattedCalculation(entries, this)});
        }
        return totals;
    }

    private String getHeaderLines(String prefix, String separator) {
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            String line = getDefaults().getString(prefix + i, "");
            if (line.length() > 0) {
                lines.append(lines.length() > 0 ? separator : "").append(TextUtils.htmlEncode(line));
            }
        }
        return lines.toString();
    }

    /**
     * Each table starts with its own header row, so every month block in the HTML repeats the
     * column titles.
     */
    private TableHtml newTable(List<String> columns) {
        TableHtml table = new TableHtml();
        table.addClass("entries");
        TableRowHtml header = new TableRowHtml();
        for (String column : columns) {
            header.addTableDataHtml(new TableDataHtml(getHeader(column), true));
        }
        table.addTableRowHtml(header);
        return table;
    }

    /**
     * Builds the whole preview document from the given entries and the current options; the title
     * comes from the on-screen range label.
     */
    String generateHtml(List<TimeEntry> entries) {
        List<String> columns = getColumns();
        boolean pageBreak = isChecked("settings_export_page_break");
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8'/><style>").append(CSS);
        if (isChecked("settings_orientation_horizontal")) {
            html.append("@page{size:A4 landscape;}");
        }
        html.append("</style></head><body>");
        html.append("<table class='header'><tr><td>").append(getHeaderLines("header_left_", "<br/>"))
                .append("</td><td class='right'>").append(getHeaderLines("header_right_", "<br/>")).append("</td></tr></table>");
        html.append("<h3>").append(binding.title.getText()).append("</h3>");

        TableHtml table = newTable(columns);
        // -1 means no entry seen yet, so the first entry never causes a break.
        int month = -1;
        for (TimeEntry entry : entries) {
            Calendar from = CalculationHelper.getCalendarFromMs(entry.getFrom());
            // Year and month are folded into one number so December and the next January differ:
            // January 2024 gives 24288 and February 2024 gives 24289.
            int currentMonth = from.get(Calendar.YEAR) * 12 + from.get(Calendar.MONTH);
            if (pageBreak && month != -1 && currentMonth != month) {
                // The finished month's table is written out, followed by the break marker, and a
                // new table with a fresh header row takes the next month.
                html.append(table).append("<div class='page-break'></div>");
                table = newTable(columns);
            }
            month = currentMonth;
            TableRowHtml row = new TableRowHtml();
            for (String column : columns) {
                if (column.equals("icon")) {
                    // The icon cell is built as HTML markup by BubbleHtml, so it is not encoded
                    // like the text cells.
                    row.addTableDataHtml(new TableDataHtml(new BubbleHtml(this, entry.color, ResourceHelper.getDrawableName(this, entry.symbol)).toString()));
                } else {
                    row.addTableDataHtml(new TableDataHtml(TextUtils.htmlEncode(getCell(column, entry))));
                }
            }
            table.addTableRowHtml(row);
        }
        for (String[] total : getTotals(entries)) {
            TableRowHtml row = new TableRowHtml();
            // The label cell spans all columns but the last, so the value lines up under the last
            // column; with 4 columns the label spans 3.
            row.addTableDataHtml(new TableDataHtml(total[0], true, Math.max(columns.size() - 1, 1)));
            row.addTableDataHtml(new TableDataHtml(total[1], true));
            table.addTableRowHtml(row);
        }
        html.append(table);

        String signaturePath = getDefaults().getString("signature_path", "");
        html.append("<div class='signature'>");
        // The image tag is added only when the stored path points to an existing file; the name
        // line is written even when it is empty.
        if (signaturePath.length() > 0 && new File(signaturePath).exists()) {
            html.append("<img src='file://").append(signaturePath).append("'/><br/>");
        }
        html.append(TextUtils.htmlEncode(getDefaults().getString("signature_name", ""))).append("</div>");
        return html.append("</body></html>").toString();
    }

    // ====================== PDF ====================== //

    private void onExportClick() {
        // Non-pro users get the pro dialog first, and export runs only from that dialog's
        // callback.
        if (ProHelper.isPro(this)) {
            export();
        } else {
            DialogHelper.get().openProDialog(this, () -> {
                binding.textPro.setVisibility(View.INVISIBLE);
                export();
                ToastHelper.toast(this, R.string.have_fun_with_beltera_pro);
            });
        }
    }

    private void export() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
        // The file name carries the range, for example beltera_2024-03-01_2024-03-31.pdf, so
        // exporting the same range again writes to the same file in the app's files directory.
        String fileName = "beltera_" + sdf.format(fromCal.getTime()) + "_" + sdf.format(toCal.getTime()) + ".pdf";
        File file = new File(getFilesDir(), fileName);
        try {
            writePdf(file);
            Intent intent = new Intent(this, ViewPDFActivity.class);
            intent.putExtra("filename", fileName);
            intent.putExtra("filepath", file.getAbsolutePath());
            // The viewer gets the raw path as well as a content URI from the app's FileProvider
            // authority; that authority string must match the provider declaration.
            intent.putExtra("fileuri", FileProvider.getUriForFile(this, "app.beltera.android.fileprovider", file).toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.toast(this, R.string.error);
        }
    }

    private void writePdf(File file) throws Exception {
        boolean horizontal = isChecked("settings_orientation_horizontal");
        boolean pageBreak = isChecked("settings_export_page_break");
        // Page size in PDF points: 595 by 842 is A4, swapped for landscape.
        int width = horizontal ? 842 : 595;
        int height = horizontal ? 595 : 842;
        int margin = 36;
        List<String> columns = getColumns();
        // Columns share the usable width equally, and about 4.5 points per character sets the
        // truncation limit: portrait with 11 columns gives (595 - 72) / 11 = 47.5 points and 10
        // characters.
        float columnWidth = (width - 2f * margin) / columns.size();
        int maxChars = (int) (columnWidth / 4.5f);
        PdfWriter pdf = new PdfWriter(width, height);

        // header lines
        float y = margin;
        // With no header lines, split still returns one empty string, so one blank 12-point line
        // is still reserved.
        String[] left = getHeaderLines("header_left_", "\n").split("\n");
        String[] right = getHeaderLines("header_right_", "\n").split("\n");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            if (i < left.length) pdf.text(left[i], margin, y, false);
            // Right-hand lines are right-aligned using the same 4.5-points-per-character estimate,
            // not measured text widths.
            if (i < right.length) pdf.text(right[i], width - margin - right[i].length() * 4.5f, y, false);
            y += 12;
        }
        y += 12;
        pdf.text(binding.title.getText().toString(), margin, y, true);
        y += 20;

        int month = -1;
        // Row -1 is the column header row, drawn once before the first entry.
        for (int r = -1; r < timeEntries.size(); r++) {
            TimeEntry entry = r < 0 ? null : timeEntries.get(r);
            if (entry != null) {
                Calendar from = CalculationHelper.getCalendarFromMs(entry.getFrom());
                int currentMonth = from.get(Calendar.YEAR) * 12 + from.get(Calendar.MONTH);
                // A new page starts when the cursor has passed the bottom margin (806 in portrait)
                // or, with page breaks on, when the month changes from the previous entry's month.
                if (y > height - margin || (pageBreak && month != -1 && currentMonth != month)) {
                    pdf.newPage();
                    y = margin;
                }
                month = currentMonth;
            }
            for (int c = 0; c < columns.size(); c++) {
                float x = margin + c * columnWidth;
                if (entry == null) {
                    pdf.text(getHeader(columns.get(c)), x, y, true);
                } else if (columns.get(c).equals("icon")) {
                    // The icon column is drawn as a 7-point square in the entry's color instead of
                    // text.
                    pdf.box(entry.color, x, y, 7);
                } else {
                    String cell = getCell(columns.get(c), entry);
                    // Cells longer than the limit keep maxChars - 3 characters plus "..."; with a
                    // limit of 10, "Project meeting" becomes "Project...".
                    pdf.text(cell.length() > maxChars ? cell.substring(0, Math.max(maxChars - 3, 0)) + "..." : cell, x, y, false);
                }
            }
            y += 14;
        }

        // totals and signature
        y += 10;
        for (String[] total : getTotals(timeEntries)) {
            // The same bottom-margin check runs before each total line.
            if (y > height - margin) {
                pdf.newPage();
                y = margin;
            }
            pdf.text(total[0] + ": " + total[1], margin, y, true);
            y += 14;
        }
        String signaturePath = getDefaults().getString("signature_path", "");
        Bitmap signature = signaturePath.length() > 0 ? BitmapFactory.decodeFile(signaturePath) : null;
        if (signature != null && signature.getWidth() > 0) {
            // The signature is scaled to 150 points wide with its aspect ratio kept: a 600 by 200
            // bitmap becomes 150 by 50.
            float signatureHeight = 150f * signature.getHeight() / signature.getWidth();
            if (y + signatureHeight > height - margin) {
                pdf.newPage();
                y = margin;
            }
            pdf.image(signature, margin, y, 150, signatureHeight);
            y += signatureHeight + 12;
        }
        if (y + 12 > height - margin) {
            pdf.newPage();
            y = margin;
        }
        // The name is drawn 12 points below the cursor, so the check above reserves that space
        // before a new page is needed.
        pdf.text(getDefaults().getString("signature_name", ""), margin, y + 12, false);
        pdf.write(file);
    }

    // A small PDF 1.4 writer (text, boxes, one JPEG): android.graphics.pdf.PdfDocument has no implementation under Robolectric
    private static class PdfWriter {
        /**
         * Page size in points; every y passed to the drawing methods is measured from the top and
         * flipped here using height.
         */
        private final int width, height;
        /**
         * One content stream per page; drawing always goes to the last one, so newPage must be
         * called before drawing the next page.
         */
        private final ArrayList<StringBuilder> pages = new ArrayList<>();
        /**
         * Holds only one image: a later image call replaces the stored JPEG, and every page refers
         * to it as Im1.
         */
        private byte[] jpeg;
        private int jpegWidth, jpegHeight;

        PdfWriter(int width, int height) {
            this.width = width;
            this.height = height;
            // Starts with one page so drawing can begin right away.
            newPage();
        }

        void newPage() {
            pages.add(new StringBuilder());
        }

        void text(String text, float x, float y, boolean bold) {
            // Backslashes are escaped first so the backslashes added for parentheses are not
            // doubled; unescaped parentheses would end the PDF string early.
            String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            // F1 is regular and F2 bold, matching the font resources in write; the font size is
            // fixed at 8, and height - y turns the top-based y into PDF's bottom-based baseline.
            pages.get(pages.size() - 1).append(String.format(Locale.US, "BT /%s 8 Tf %.1f %.1f Td (%s) Tj ET\n", bold ? "F2" : "F1", x, height - y, escaped));
        }

        void box(int color, float x, float y, float size) {
            // Color channels are scaled to 0..1 for the fill operator, and the trailing 0 g resets
            // the fill to black so later text is not tinted.
            pages.get(pages.size() - 1).append(String.format(Locale.US, "%.3f %.3f %.3f rg %.1f %.1f %.1f %.1f re f 0 g\n",
                    Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, x, height - y, size, size));
        }

        void image(Bitmap bitmap, float x, float y, float w, float h) {
            Bitmap flat = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(flat);
            // The bitmap is painted over white because JPEG has no alpha; transparent pixels of
            // the signature end up white instead of black.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            flat.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg = out.toByteArray();
            jpegWidth = flat.getWidth();
            jpegHeight = flat.getHeight();
            // The matrix stretches the unit image square to w by h and places its lower-left
            // corner at height - y - h, so the image's top edge sits at y.
            pages.get(pages.size() - 1).append(String.format(Locale.US, "q %.1f 0 0 %.1f %.1f %.1f cm /Im1 Do Q\n", w, h, x, height - y - h));
        }

        /**
         * Builds an object body as a dictionary, plus an optional stream wrapped in stream and
         * endstream keywords; the obj/endobj wrapper and numbering are added by write.
         */
        private static byte[] object(String dictionary, byte[] stream) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(dictionary.getBytes(StandardCharsets.ISO_8859_1));
            if (stream != null) {
                out.write("\nstream\n".getBytes(StandardCharsets.ISO_8859_1));
                out.write(stream);
                out.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            }
            return out.toByteArray();
        }

        void write(File file) throws IOException {
            // 1 catalog, 2 page tree, 3 and 4 fonts, 5 the image if any, then each page and its content
            List<byte[]> objects = new ArrayList<>();
            // Page objects start after the fixed objects: at 6 when an image object takes number
            // 5, otherwise at 5.
            int first = jpeg != null ? 6 : 5;
            StringBuilder kids = new StringBuilder();
            // Page i is object first + 2i and its content stream is first + 2i + 1; two pages
            // without an image give pages 5 and 7 with contents 6 and 8.
            for (int i = 0; i < pages.size(); i++) {
                kids.append(first + 2 * i).append(" 0 R ");
            }
            // Objects are added in numbering order, because object i + 1 is assumed to sit at list
            // index i.
            objects.add(object("<< /Type /Catalog /Pages 2 0 R >>", null));
            objects.add(object("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null));
            objects.add(object("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>", null));
            objects.add(object("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>", null));
            String resources = "/Font << /F1 3 0 R /F2 4 0 R >>";
            if (jpeg != null) {
                objects.add(object("<< /Type /XObject /Subtype /Image /Width " + jpegWidth + " /Height " + jpegHeight
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length + " >>", jpeg));
                resources += " /XObject << /Im1 5 0 R >>";
            }
            for (int i = 0; i < pages.size(); i++) {
                // Page text is encoded as windows-1252 to match the fonts' WinAnsiEncoding, so
                // common Western accented characters print correctly.
                byte[] content = pages.get(i).toString().getBytes(Charset.forName("windows-1252"));
                objects.add(object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << "
                        + resources + " >> /Contents " + (first + 2 * i + 1) + " 0 R >>", null));
                objects.add(object("<< /Length " + content.length + " >>", content));
            }

            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
            for (int i = 0; i < objects.size(); i++) {
                // Each object's byte offset is recorded before it is written; every xref line is
                // exactly 20 bytes, as the format requires.
                xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.size()));
                pdf.write(((i + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
                pdf.write(objects.get(i));
                pdf.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            // The xref table starts right after the last object, and startxref must point to that
            // offset.
            int xrefOffset = pdf.size();
            pdf.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            // The whole document is built in memory first, so the file is only opened after every
            // object has been laid out.
            try (FileOutputStream out = new FileOutputStream(file)) {
                pdf.writeTo(out);
            }
        }
    }
}
