/*
 * Holds six pricing and delivery values for a template as plain mutable fields. Each value is read
 * and written only through its own getter and setter, with no validation and no derived values.
 * CostingDetails holds one instance, and the class is Serializable so it can be serialized along
 * with it.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class Costing implements Serializable {
    /**
     * The field names start with capitals, so each setter assigns them through this or by the bare
     * name. The int type means a fractional percentage cannot be stored, and an unset value reads
     * as 0.
     */
    private int OfferPercentage;

    private double TemplateCost;

    private String Description;

    private int DeliveryHours;

    private int TemplateOffer;

    private String Name;

    public int getDeliveryHours ()
    {
        return DeliveryHours;
    }

    public void setDeliveryHours (int DeliveryHours)
    {
        this.DeliveryHours = DeliveryHours;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getOfferPercentage() {
        return OfferPercentage;
    }

    public void setOfferPercentage(int offerPercentage) {
        OfferPercentage = offerPercentage;
    }

    public double getTemplateCost ()
    {
        return TemplateCost;
    }

    public void setTemplateCost (double TemplateCost)
    {
        this.TemplateCost = TemplateCost;
    }

    public int getTemplateOffer ()
    {
        return TemplateOffer;
    }

    public void setTemplateOffer (int TemplateOffer)
    {
        this.TemplateOffer = TemplateOffer;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    @Override
    public String toString()
    {
        // The label is the literal "ClassPojo", not the class name. A null Description or Name
        // prints as "null" because string concatenation converts null that way.
        return "ClassPojo [OfferPercentage = "+OfferPercentage+", TemplateCost = "+TemplateCost+", Description = "+Description+", DeliveryHours = "+DeliveryHours+", TemplateOffer = "+TemplateOffer+", Name = "+Name+"]";
    }
}
