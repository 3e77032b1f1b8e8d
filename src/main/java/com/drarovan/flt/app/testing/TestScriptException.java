/*
 * Checked exception that adds no fields or behaviour to Exception.
 */
package com.drarovan.flt.app.testing;

public class TestScriptException extends Exception 
{
    
}
