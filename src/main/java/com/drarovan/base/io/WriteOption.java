package com.drarovan.base.io;

/** How IoUtils writes a file. */
public enum WriteOption {
    /** Creates the file, or replaces what it held. */
    DEFAULT,
}
