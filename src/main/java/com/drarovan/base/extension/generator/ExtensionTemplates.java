package com.drarovan.base.extension.generator;

import java.io.File;

/** Where the templates of new extension projects are (the installation's "DriverTemplates"). */
public final class ExtensionTemplates {

    /**
     * Null until setTemplateDir is called. It is shared by all threads, so both accessors are
     * synchronized.
     */
    private static File templateDir;

    public static synchronized void setTemplateDir(File dir) {
        templateDir = dir;
    }

    public static synchronized File getTemplateDir() {
        return templateDir;
    }

    private ExtensionTemplates() {
    }
}
