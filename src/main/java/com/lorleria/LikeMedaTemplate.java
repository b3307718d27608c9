/*
 * Declares two callbacks, each given an item id, for the interested and liked actions.
 */
package com.lorleria;

public interface LikeMedaTemplate {

    void ClickonInterested(String id);

    void ClickonLiked(String id);
}
