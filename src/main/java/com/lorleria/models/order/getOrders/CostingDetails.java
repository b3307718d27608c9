/*
 * Groups a stored grand total with one Costing and a list of ImageCosting entries. The total is
 * kept as given and never computed from the other two fields. GetMyOrders holds one instance.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;
import java.util.ArrayList;

public class CostingDetails implements Serializable {
    private double grandTotal;

    private Costing costing;

    /**
     * The getter returns this same list reference, so callers that change or sort it change this
     * object's state.
     */
    private ArrayList<ImageCosting> imageCosting;

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public Costing getCosting() {
        return costing;
    }

    public void setCosting(Costing costing) {
        this.costing = costing;
    }

    public ArrayList<ImageCosting> getImageCosting() {
        return imageCosting;
    }

    public void setImageCosting(ArrayList<ImageCosting> imageCosting) {
        this.imageCosting = imageCosting;
    }

    @Override
    public String toString() {
        // Nested Costing and ImageCosting values are printed through their own toString methods.
        return "ClassPojo [grandTotal = " + grandTotal + ", costing = " + costing + ", imageCosting = " + imageCosting + "]";
    }
}
