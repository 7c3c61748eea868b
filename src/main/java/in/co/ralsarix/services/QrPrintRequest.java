/*
 * Request to print QR codes: an int print type plus the tables, given both as a list of TableInfo
 * and as a single tables string, sent with the MerchantUserInfo fields. Both table forms are
 * written out, and nothing here keeps them in step, so the caller fills whichever one it needs.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QrPrintRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("qrPrintType")
    private int qrPrintType;

    @SerializedName("tableList")
    private List<TableInfo> tableList = CollectionsKt.emptyList();

    @SerializedName("tables")
    private String tables = "";

    public void setQrPrintType(int i) {
        this.qrPrintType = i;
    }

    public void setTableList(List<TableInfo> list) {
        this.tableList = list;
    }

    public int getQrPrintType() {
        return this.qrPrintType;
    }

    public void setTables(String str) {
        this.tables = str;
    }

    public List<TableInfo> getTableList() {
        return this.tableList;
    }

    public String getTables() {
        return this.tables;
    }
}
