package unnamed;

import java.util.Locale;

/**
 * The code a locale is stored under in the preferences: the language, then the country if there is
 * one, joined by "_" (e.g. "de" or "pt_BR"). {@link LocaleParser} reads it back.
 */
public final class LocaleCodes {
   private LocaleCodes() {
   }

   public static String toCode(Locale locale) {
      final String country = locale.getCountry();
      // Script and variant are dropped; locales differing only in them get the same code.
      return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
   }
}
