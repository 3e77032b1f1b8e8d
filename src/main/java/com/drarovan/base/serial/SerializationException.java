package com.drarovan.base.serial;

import unnamed.LocalizedException;

/**
 *
 * Base class of exceptions raised during serialization
 */

public abstract class SerializationException extends LocalizedException
{

    /**
     * Subclasses supply their message arguments through getMessageArguments.
     */
    public SerializationException(){}


    public SerializationException(Throwable cause){
        super(cause);
    }
}
