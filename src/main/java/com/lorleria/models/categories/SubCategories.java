/*
 * Declares no fields, so none of the data mapped to it is kept.
 */
package com.lorleria.models.categories;

public class SubCategories {
}
