/*
 * Checks that loading config.json from the application data directory sets the shared OpenGL
 * switch in GraphicsSettings. A missing file keeps the value already set, and a file that does not
 * parse keeps the value from the last good load. The data directory points at a temporary folder.
 * The static switch is reset before and after because its state outlives the test.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.GraphicsSettings;

class ConfigFileTest {
    /** config.json turns settings on; a missing file and a missing key keep the defaults; a broken file changes nothing. */
    @Test
    void configFileAppliesWithDefaults(@TempDir Path dir) throws Exception {
        AppEnvironment.ensure();
        // The anonymous subclass redirects getAppDataDir, so loadConfigFile looks for config.json
        // in the temporary folder and not in the user's data directory.
        FloatMainApplication app = new FloatMainApplication(new String[0], new String[0]) {
            @Override
            public File getAppDataDir() {
                return dir.toFile();
            }
        };
        // The switch is static, so it is forced to a known false before the first load; with no
        // config.json present the load must leave it false.
        GraphicsSettings.setOpenGlEnabled(false);
        app.loadConfigFile();
        assertFalse(GraphicsSettings.isOpenGlEnabled());

        Files.writeString(dir.resolve("config.json"), "{\"is-open-gl-enabled\": true}");
        app.loadConfigFile();
        assertTrue(GraphicsSettings.isOpenGlEnabled());

        // The JSON is cut off after the key, so parsing fails; loadConfigFile must not throw, and
        // the true from the previous load must survive.
        Files.writeString(dir.resolve("config.json"), "{\"check-gl-error\": ");
        app.loadConfigFile();
        assertTrue(GraphicsSettings.isOpenGlEnabled());
        // Restores the off state so later tests in the same JVM do not inherit OpenGL turned on.
        GraphicsSettings.setOpenGlEnabled(false);
    }
}
