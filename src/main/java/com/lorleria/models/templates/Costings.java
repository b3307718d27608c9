/*
 * A Serializable priced option with id, name, description, offer percentage and cost to add; it
 * has only getters, so values come from deserialization.
 */
package com.lorleria.models.templates;

import java.io.Serializable;

public class Costings implements Serializable {
    private String id, name, description;
    private int offerPercentage;
    private double costToAdd;

    public double getCostToAdd() {
        return costToAdd;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOfferPercentage() {
        return offerPercentage;
    }
}
