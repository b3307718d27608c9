package com.lorleria.models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CountryTest {
    @Test
    public void comparatorSortsCountriesByName() {
        List<Country> countries = new ArrayList<>(Arrays.asList(
                new Country("IND", "IN", "India"), new Country("ALB", "AL", "Albania"), new Country("TCD", "TD", "Chad")));
        Collections.sort(countries, new Country.CountryComparator());
        assertEquals("Albania", countries.get(0).getName());
        assertEquals("Chad", countries.get(1).getName());
        assertEquals("India", countries.get(2).getName());
    }
}
