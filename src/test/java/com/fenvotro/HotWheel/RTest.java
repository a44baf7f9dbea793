/*
 * Packages the app's resources with aapt, dumps the resulting resource table, and checks that each
 * field of R's nested classes appears there with its ID, type and name.
 */
package com.fenvotro.HotWheel;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void eachIdNamesItsResource() throws Exception {
        assertTrue(new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-S", "stubs/res", "--auto-add-overlay", "-F", "target/app.ap_")
                .inheritIO().start().waitFor() == 0);
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        // The \A delimiter makes next() return the whole dump output as one string.
        String table = new Scanner(dump.getInputStream()).useDelimiter("\\A").next();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // Style fields use underscores where the table uses dots, so names are mapped back
                // before matching.
                String name = type == R.style.class ? f.getName().replace('_', '.') : f.getName();
                String entry = String.format("resource 0x%08x com.fenvotro.HotWheel:%s/%s:",
                        f.getInt(null), type.getSimpleName(), name);
                assertTrue(entry, table.contains(entry));
            }
        }
    }
}
