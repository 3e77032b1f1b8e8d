package com.drarovan.extension.controller.api;

/** The transport's time signature. */
public interface TimeSignatureValue extends Value
{
}
