package com.drarovan.flt.packaging.manager;

public class PackageCommands {
}
