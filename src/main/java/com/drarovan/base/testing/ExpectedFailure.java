/*
 * Marks methods as child tests; shouldFail true inverts their pass rule.
 */
package com.drarovan.base.testing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExpectedFailure {
    boolean shouldFail() default false;
}
