/*
 * Checks UnzipUtil's extraction and failure results and SPUtil's typed storage under Robolectric.
 * zip() builds an archive in memory and passes its raw bytes through an edit as ISO-8859-1 text,
 * where each byte is one char, so the edit can rename an entry in place without touching any other
 * byte. The unzip tests write into TemporaryFolder directories, so files that land outside the
 * target can be checked in the temporary root.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.u8.sdk.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.javascript.util.UnzipUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A zip of the given entries (name, content, …), its bytes passed through edit. */
    private String zip(java.util.function.UnaryOperator<String> edit, String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Entries alternate name and content, so an odd count throws at entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        File file = tmp.newFile();
        // String.replace changes every occurrence, so a renamed entry changes in both the local
        // header and the central directory; a replacement of the same length keeps all offsets
        // valid.
        String text = edit.apply(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file.getPath();
    }

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void unzipReplacesOldContentWithTheEntries() throws Exception {
        File dir = tmp.newFolder("out");
        File old = new File(dir, "old.txt");
        Files.write(old.toPath(), new byte[] {1});
        // "d/" with empty content is a directory entry; "sub/deep/b.txt" needs its parent folders
        // created.
        String zip = zip(s -> s, "d/", "", "a.txt", "A", "sub/deep/b.txt", "B");
        assertEquals(UnzipUtil.UNZIP_RESULT_SUCCESS, UnzipUtil.unzipFile(zip, dir.getPath()));
        // The old file is gone, so the target is emptied before the entries are written.
        assertFalse(old.exists());
        assertEquals("A", read(dir, "a.txt"));
        assertEquals("B", read(dir, "sub/deep/b.txt"));
        assertTrue(new File(dir, "d").isDirectory());
    }

    @Test
    public void unzipFailsOnMissingZipEscapingOrDuplicateEntry() throws Exception {
        String dir = tmp.newFolder("out").getPath();
        int fail = UnzipUtil.UNZIP_RESULT_FAIL_OTHER_ERROR;
        assertEquals(fail, UnzipUtil.unzipFile(dir + "/none.zip", dir));
        // "../x" would resolve to the temporary root; the next line checks that nothing was
        // written there.
        assertEquals(fail, UnzipUtil.unzipFile(zip(s -> s, "../x", "X"), dir));
        assertFalse(new File(tmp.getRoot(), "x").exists());
        // Renaming b.txt to a.txt gives two entries with the same name.
        assertEquals(fail, UnzipUtil.unzipFile(zip(s -> s.replace("b.txt", "a.txt"), "a.txt", "1", "b.txt", "2"), dir));
        // The first a.txt, with "1", stays on disk, and the duplicate is rejected without
        // overwriting it.
        assertEquals("1", read(new File(dir), "a.txt"));
    }

    @Test
    public void spUtilStoresEachTypeUntilCleared() {
        Context app = RuntimeEnvironment.getApplication();
        // The simple class names String, Integer, Boolean, Float and Long give each value its own
        // key.
        Object[] values = {"s", 7, true, 1.5f, 9L};
        for (Object value : values) {
            SPUtil.put(app, value.getClass().getSimpleName(), value);
        }
        // Each default has the same type as its value, so after clear() every get returns exactly
        // the default.
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], SPUtil.get(app, values[i].getClass().getSimpleName(), defaults[i]));
        }
        SPUtil.clear(app);
        for (int i = 0; i < values.length; i++) {
            assertEquals(defaults[i], SPUtil.get(app, values[i].getClass().getSimpleName(), defaults[i]));
        }
    }
}
