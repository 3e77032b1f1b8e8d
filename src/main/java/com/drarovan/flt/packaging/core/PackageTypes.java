package com.drarovan.flt.packaging.core;

public class PackageTypes {
}
