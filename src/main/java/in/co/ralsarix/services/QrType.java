/*
 * One QR type as an int id and a name, read and written by Gson under the keys "id" and "name".
 * The name defaults to an empty string and the id to 0.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final  class QrType implements Serializable {

    public QrType(){ }

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name ="";

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
