package com.drarovan.extension.callback;

/** Base of the callbacks a script hands to a value to be told of its changes. */
public interface ValueChangedCallback
{
}
