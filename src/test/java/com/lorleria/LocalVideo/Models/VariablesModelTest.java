/*
 * Checks that VariablesModel keeps its own copy of the paths: later edits to the list passed in,
 * or to a list it returned, leave the stored paths unchanged, and clearpaths empties them.
 */
package com.lorleria.LocalVideo.Models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VariablesModelTest {
    @Test
    public void pathsAreCopiedInAndOut() {
        List<String> chosen = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"));
        VariablesModel.setPaths(chosen);
        // Adding to the caller's list and removing from a returned list must both leave the stored
        // [a.jpg, b.jpg] untouched.
        chosen.add("c.jpg");
        VariablesModel.getPaths().remove(0);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), VariablesModel.getPaths());
        VariablesModel.clearpaths();
        assertEquals(0, VariablesModel.getPaths().size());
    }
}
