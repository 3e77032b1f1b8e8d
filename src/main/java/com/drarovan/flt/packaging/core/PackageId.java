/*
 * Immutable value naming a package by vendor, name and version; equality and hashing use all three
 * fields, so two ids match only when every part matches.
 */
package com.drarovan.flt.packaging.core;

/** A package by vendor, name and version ("Drarovan", "Essentials Collection", 0). */
public final class PackageId {

    public PackageId(String vendor, String name, int version) {
        this.vendor = vendor;
        this.name = name;
        this.version = version;
    }

    public String getVendor() {
        return vendor;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PackageId)) {
            return false;
        }
        PackageId other = (PackageId) o;
        return vendor.equals(other.vendor) && name.equals(other.name) && version == other.version;
    }

    @Override
    public int hashCode() {
        // Computes (vendor hash * 31 + name hash) * 31 + version in int arithmetic, wrapping on
        // overflow; equal ids always hash equally because equals compares the same fields.
        return (vendor.hashCode() * 31 + name.hashCode()) * 31 + version;
    }

    @Override
    public String toString() {
        return vendor + " - " + name + " " + version;
    }

    private final String vendor;
    private final String name;
    private final int version;
}
