/*
 * Checks the database helpers on the application object: inserting an Img that already has an id,
 * looking up an id with no row, and deleting a set of ids in one call.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.raltenia.ycimagehover.Enity.Img;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ImageHoverApplicationTest extends AppTestBase {

    @Test
    public void insertWithIdReplacesThatRow() {
        Img img = storedImage("a");
        storedImage("b");
        img.setTime("later");
        // Inserting an object that carries an id returns that same id and overwrites its row. The
        // count stays at 2 and the first row shows the new time.
        assertEquals(img.getId(), app.insertData(img));
        List<Img> all = app.queryAll(Img.class);
        assertEquals(2, all.size());
        assertEquals("later", all.get(0).getTime());
        // The second row keeps its title, which storedImage built from the name "b".
        assertEquals("截图b", all.get(1).getTitle());
    }

    @Test
    public void absentIdGivesNull() {
        // An id with no stored row gives null rather than an exception.
        assertNull(app.queryById(42L));
    }

    @Test
    public void deleteSeveralIdsAtOnce() {
        Img a = storedImage("a");
        Img b = storedImage("b");
        Img c = storedImage("c");
        app.deleteById(new HashSet<>(Arrays.asList(a.getId(), c.getId())));
        List<Img> all = app.queryAll(Img.class);
        assertEquals(1, all.size());
        assertEquals(b.getId(), all.get(0).getId());
    }
}
