package com.drarovan.flt.packaging.core;

/** What the user names a project template when saving a document as one. */
public final class TemplateInfo {

    public TemplateInfo(String name) {
        this.name = name;
    }

    /** The template's name; its folder and project file are named after it. */
    public String getName() {
        return name;
    }

    private final String name;
}
