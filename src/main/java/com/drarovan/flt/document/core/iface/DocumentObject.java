package com.drarovan.flt.document.core.iface;

public class DocumentObject {
}
