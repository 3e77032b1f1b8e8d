package com.drarovan.flt.app;

public interface Slot {
}
