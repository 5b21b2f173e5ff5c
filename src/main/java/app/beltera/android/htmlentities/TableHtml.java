/*
 * Builds an HTML table string from rows that are added in order, with an optional class list on
 * the table tag. toString renders each TableRowHtml, which in turn renders its TableDataHtml
 * cells.
 */
package app.beltera.android.htmlentities;

import java.util.ArrayList;

public class TableHtml {
    ArrayList<TableRowHtml> tableRowHtmls = new ArrayList<>();
    private final ArrayList<String> classes = new ArrayList<>();

    public void addTableRowHtml(TableRowHtml tableRowHtml) {
        tableRowHtmls.add(tableRowHtml);
    }

    /**
     * Returns the live list, so rows added to it also appear in the output.
     */
    public ArrayList<TableRowHtml> getTableRowHtmls() {
        return tableRowHtmls;
    }

    public ArrayList<String> getClasses() {
        return classes;
    }

    /**
     * Joins the non-null class names with spaces and skips nulls, so the result has no leading or
     * trailing space.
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
        stringBuilder.append("<table");
        stringBuilder.append(getClasses().size() > 0 ? " class='" + getWrappedClasses() + "'" : "");
        stringBuilder.append(">");

        // Rows render in insertion order, and a table with no rows renders as "<table></table>".
        for (TableRowHtml t : getTableRowHtmls()) {
            stringBuilder.append(t.toString());
        }

        stringBuilder.append("</table>");

        return stringBuilder.toString();
    }
}
