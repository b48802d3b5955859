/*
 * Tests how CategoryManager.load parses its category list. A temporary file is served for
 * "data/category" by a Mockito spy that passes every other call to the real Gdx.files. The
 * manager's static lists are cleared by reflection before and after the test, so they hold only
 * this file's entries and nothing is left behind for other tests.
 */
package com.quaviza.pc.wordsearch.managers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.quaviza.pc.wordsearch.GameTestSupport;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.jupiter.api.Test;

class CategoryManagerTest {

    private static void forget() throws ReflectiveOperationException {
        for (String name : new String[] {"categories", "filenames"}) {
            Field field = CategoryManager.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
    }

    @Test
    void linesWithoutExactlyOneCommaAreSkipped() throws Exception {
        // Built before Gdx.files is read below, because delegatesTo needs an existing Files object
        // to pass calls to.
        new GameTestSupport();
        File list = File.createTempFile("category", "");
        // "Malo" has no comma, "Tres,partes,mas" has two, and the empty line has none, so only two
        // entries remain; " Frutas , frutas " is trimmed, and the name then gets the same single
        // leading space as "Animales".
        java.nio.file.Files.writeString(list.toPath(), "Animales,animales\nMalo\nTres,partes,mas\n\n Frutas , frutas \n");
        com.badlogic.gdx.Files files = mock(com.badlogic.gdx.Files.class, delegatesTo(Gdx.files));
        doReturn(new FileHandle(list)).when(files).internal("data/category");
        Gdx.files = files;
        forget();
        try {
            CategoryManager.load();
            assertArrayEquals(new String[] {" Animales", " Frutas"}, CategoryManager.getStringCategories());
            assertArrayEquals(new Object[] {"animales", "frutas"}, CategoryManager.getFilenames());
        } finally {
            forget();
        }
    }
}
