/*
 * Robolectric test that drives StoreItemDao through one item's life under a single key: insert,
 * update, hide, then delete.
 */
package app.store;

import static org.junit.Assert.*;

import app.model.StoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreItemDaoTest {

    @Test
    public void savesFindsUpdatesAndDeletesByKey() {
        StoreItemDao dao = new StoreItemDao(RuntimeEnvironment.getApplication());
        StoreItem item = new StoreItem();
        item.setKey("k1");
        item.setTitle("First");
        dao.saveItem(item);
        // saveItem stamps lastModified on the object that was passed in.
        assertNotNull(item.getLastModified());
        assertEquals("First", dao.findById("k1").getTitle());

        item.setTitle("Second");
        dao.saveItem(item);
        assertEquals("Second", dao.findById("k1").getTitle());

        // A hidden item is invisible to findById and to exists(key, true), yet exists(key, false)
        // still finds the row.
        item.setStatus("hidden");
        dao.saveItem(item);
        assertNull(dao.findById("k1"));
        assertFalse(dao.exists("k1", true));
        assertTrue(dao.exists("k1", false));

        // deleteById returns the number of rows removed, here exactly one.
        assertEquals(1, dao.deleteById("k1"));
        assertFalse(dao.exists("k1", false));
    }
}
