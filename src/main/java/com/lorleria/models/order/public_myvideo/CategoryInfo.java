/*
 * Holds one category name with a getter only and no setter.
 */
package com.lorleria.models.order.public_myvideo;

public class CategoryInfo {
    private String name;

    public String getName() {
        return name;
    }
}
