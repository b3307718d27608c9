/*
 * A country with a code, an ISO value and a name, plus a comparator that sorts countries by name.
 */
package com.lorleria.models;

import java.util.Comparator;

public class Country {
    private String code;
    private String iso;
    private String name;

    public Country(String code, String iso, String name) {
        this.code = code;
        this.iso = iso;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class CountryComparator implements Comparator<Country> {
        @Override
        public int compare(Country o1, Country o2) {
            // String.compareTo is case-sensitive, so uppercase sorts before lowercase, and a null
            // name throws.
            return o1.getName().compareTo(o2.getName());
        }
    }
}
