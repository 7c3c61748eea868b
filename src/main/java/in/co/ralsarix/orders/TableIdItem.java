/*
 * A detail-list item built with OrderItemType.TABLE whose label prefixes the table id: "T4" gives
 * "Table Id : T4", and the empty default gives "Table Id : ".
 */
package in.co.ralsarix.orders;

public final class TableIdItem extends BaseOrderItem {
    private String tableId = "";

    public TableIdItem() {
        super(OrderItemType.TABLE);
    }

    public final void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public final String getTableIdLabel() {
        return "Table Id : " + tableId;
    }
}
