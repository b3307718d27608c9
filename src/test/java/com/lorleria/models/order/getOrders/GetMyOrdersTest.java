package com.lorleria.models.order.getOrders;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class GetMyOrdersTest {
    @Test
    public void mapsOrderWithPascalCaseCostingKeys() {
        String json = "[{\"id\":\"7\",\"filters\":[{\"name\":\"Sepia\"}],\"costingDetails\":{\"grandTotal\":450.5,"
                + "\"costing\":{\"Name\":\"Express\",\"TemplateCost\":500,\"DeliveryHours\":24},"
                + "\"imageCosting\":[{\"ImageCount\":20,\"Cost\":99.5,\"OfferInPercentage\":5}]}}]";
        GetMyOrders order = new Gson().fromJson(json, GetMyOrders[].class)[0];
        Costing costing = order.getCostingDetails().getCosting();
        assertEquals("Express", costing.getName());
        assertEquals(500.0, costing.getTemplateCost(), 0);
        assertEquals(24, costing.getDeliveryHours());
        assertEquals(450.5, order.getCostingDetails().getGrandTotal(), 0);
        ImageCosting imageCosting = order.getCostingDetails().getImageCosting().get(0);
        assertEquals(20, imageCosting.getImageCount());
        assertEquals(5, imageCosting.getOfferInPercentage());
        assertEquals("Sepia", order.getFilters().get(0).getName());
    }
}
