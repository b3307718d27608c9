/*
 * Callback contract that reports a chosen country by its item name.
 */
package com.lorleria;

public interface CountrySelected
{
    public void Clickoncountry(String item_name);
}
