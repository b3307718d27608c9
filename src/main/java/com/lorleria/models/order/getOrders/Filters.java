/*
 * Holds only a filter's name; Serializable, so objects that contain it can be serialized.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class Filters implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
