package com.drarovan.flt.app;

import unnamed.Project;
import unnamed.Settings;

/**
 * A document the test driver has open: the live document and the settings it was opened with.
 */
public class ProjectDocument implements unnamed.ProjectNode {
    /**
     * Both are fixed at construction; other settings need a new ProjectDocument.
     */
    public ProjectDocument(final Project project, final Settings settings) {
        this.project = project;
        this.settings = settings;
    }

    /** The live document, the root object of its tree. */
    public Project getProject() {
        return project;
    }

    public Settings getSettings() {
        return settings;
    }

    private final Project project;
    private final Settings settings;
}
