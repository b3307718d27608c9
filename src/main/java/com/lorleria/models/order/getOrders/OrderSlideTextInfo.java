/*
 * Records one slide text change: the original text, its replacement and a slide text id. Each is
 * stored independently, with no check that the texts differ or that the id is set. GetMyOrders
 * holds a list of these.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class OrderSlideTextInfo implements Serializable {
    private String originalText;

    private String newSlideText;

    private String slideTextId;

    public String getOriginalText ()
    {
        return originalText;
    }

    public void setOriginalText (String originalText)
    {
        this.originalText = originalText;
    }

    public String getNewSlideText ()
    {
        return newSlideText;
    }

    public void setNewSlideText (String newSlideText)
    {
        this.newSlideText = newSlideText;
    }

    public String getSlideTextId ()
    {
        return slideTextId;
    }

    public void setSlideTextId (String slideTextId)
    {
        this.slideTextId = slideTextId;
    }

    @Override
    public String toString()
    {
        // Both texts are printed in full, so long slide text makes long output.
        return "ClassPojo [originalText = "+originalText+", newSlideText = "+newSlideText+", slideTextId = "+slideTextId+"]";
    }
}
