package com.drarovan.flt.library.metadata.master;

public class MetadataGroup {
}
