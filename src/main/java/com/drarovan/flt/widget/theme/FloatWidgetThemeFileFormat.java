package com.drarovan.flt.widget.theme;

public class FloatWidgetThemeFileFormat {
}
