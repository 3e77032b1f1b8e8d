package com.drarovan.flt.document_view_settings;

public class DocumentViewSettings {
}
