package com.drarovan.ramona.core;

/**
 * The channel value of an object.
 */
public interface ChannelValue extends ObjectValue, ReadableValue
{
}
