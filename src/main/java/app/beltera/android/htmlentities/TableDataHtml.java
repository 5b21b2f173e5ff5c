/*
 * Builds one HTML table cell as a string, either a td or a bold th, with an optional colspan and
 * class list. TableRowHtml collects these cells and calls toString on each one. For example, new
 * TableDataHtml("Total", true, 2, "right") renders as "<th colspan='2'
 * class='right'><strong>Total</strong></th>".
 */
package app.beltera.android.htmlentities;

import java.util.ArrayList;
import java.util.Arrays;

public class TableDataHtml {
    private String content;
    /**
     * By default the cell renders as a td.
     */
    private boolean header = false;
    /**
     * The column span. A colspan attribute is written only when it is above 0.
     */
    private int bigspace = 0;
    private BubbleHtml bubbleHtml;
    private final ArrayList<String> classes = new ArrayList<>();

    public TableDataHtml(String content) {
        this.content = content;
    }

    public TableDataHtml(String content, boolean header) {
        this.content = content;
        this.header = header;
    }

    public TableDataHtml(String content, boolean header, String... classes) {
        this.content = content;
        this.header = header;
        // Null entries in the varargs are kept in the list but skipped when the class string is
        // built.
        this.classes.addAll(Arrays.asList(classes));
    }

    public TableDataHtml(String content, boolean header, int bigspace, String... classes) {
        this.content = content;
        this.header = header;
        this.bigspace = bigspace;
        this.classes.addAll(Arrays.asList(classes));
    }

    private String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBigspace() {
        return bigspace;
    }

    public void setBigspace(int bigspace) {
        this.bigspace = bigspace;
    }

    private boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public BubbleHtml getBubbleHtml() {
        return bubbleHtml;
    }

    public void setBubbleHtml(BubbleHtml bubbleHtml) {
        this.bubbleHtml = bubbleHtml;
    }

    public ArrayList<String> getClasses() {
        return classes;
    }

    /**
     * Joins the non-null names with single spaces, so ["a", null, "b"] gives "a b".
     */
    public String getWrappedClasses() {
        StringBuilder classesString = new StringBuilder();
        for (String classN : classes) {
            if (classN != null) {
                classesString.append(" ").append(classN);
            }
        }
        return classesString.toString().trim();
    }

    public void addClass(String string) {
        classes.add(string);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(isHeader() ? "<th" : "<td");
        stringBuilder.append(getBigspace() > 0 ? " colspan='" + getBigspace() + "'" : "");
        // The attribute depends on the list size, not on the joined string, so a list holding only
        // nulls renders class=''.
        stringBuilder.append(getClasses().size() > 0 ? " class='" + getWrappedClasses() + "'" : "");
        stringBuilder.append(">");
        stringBuilder.append(isHeader() ? "<strong>" : "");
        // The content is inserted without HTML escaping, and null content appends the text "null".
        stringBuilder.append(getContent());
        stringBuilder.append(isHeader() ? "</strong>" : "");
        stringBuilder.append(isHeader() ? "</th>" : "</td>");

        return stringBuilder.toString();
    }
}
