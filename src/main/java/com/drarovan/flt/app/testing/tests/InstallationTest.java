/*
 * Checks that installed documentation files exist: user guides for English, Japanese and German,
 * the control surface guide and its API reference.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.flt.app.testing.DrarovanApplicationTest;

import java.util.Locale;

import unnamed.UserGuide;

public class InstallationTest 
extends DrarovanApplicationTest 
{
	@ExpectedFailure
	public void checkUserGuide() {
		// Languages are looked up by their English display names, such as Japanese for
		// Locale.JAPANESE, independent of the default locale.
		check("English", UserGuide.forLanguage(Locale.ENGLISH.getDisplayLanguage(Locale.ENGLISH)).exists());
		check("Japanese", UserGuide.forLanguage(Locale.JAPANESE.getDisplayLanguage(Locale.ENGLISH)).exists());
		check("German", UserGuide.forLanguage(Locale.GERMAN.getDisplayLanguage(Locale.ENGLISH)).exists());
	}
	
	@ExpectedFailure
	public void checkControlSurfaceGuide() {
		check("Exists", UserGuide.controlSurfaceGuide().exists());
	}
	
	@ExpectedFailure
	public void checkControlSurfaceApiReference() {
		check("Exists", UserGuide.controlSurfaceApiReference().exists());
	}
}
