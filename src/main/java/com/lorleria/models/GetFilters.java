/*
 * A media filter with an id and a name from the response, and a checked flag that starts false and
 * is changed through setChecked.
 */
package com.lorleria.models;

public class GetFilters {
    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
