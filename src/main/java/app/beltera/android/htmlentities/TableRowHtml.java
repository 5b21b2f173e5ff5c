/*
 * Builds a single tr element by concatenating its cells' HTML in the order they were added, and
 * TableHtml uses it for each row.
 */
package app.beltera.android.htmlentities;

import java.util.ArrayList;

public class TableRowHtml {
    ArrayList<TableDataHtml> tableDataHtml = new ArrayList<>();

    public void addTableDataHtml(TableDataHtml t) {
        tableDataHtml.add(t);
    }

    private ArrayList<TableDataHtml> getTableDataHtml() {
        return tableDataHtml;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<tr>");

        // With no cells, the row renders as "<tr></tr>".
        for (TableDataHtml t : getTableDataHtml()) {
            stringBuilder.append(t.toString());
        }

        stringBuilder.append("</tr>");

        return stringBuilder.toString();
    }
}
