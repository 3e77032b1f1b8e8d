package unnamed;

import java.util.Locale;

/**
 * Reads a locale code as {@link LocaleCodes} writes it ("de", "pt_BR", also "pt-BR"). Gives null for
 * text that is not such a code.
 */
public final class LocaleParser {
   private LocaleParser() {
   }

   public static Locale parse(String code) {
      final String[] parts = code.trim().split("[_-]");
      // Three or more parts, as in "en_US_x", give null, and so does an empty code, whose only
      // part is "".
      if (parts.length > 2 || !parts[0].matches("[a-zA-Z]{2,3}")) {
         return null;
      }
      if (parts.length == 1) {
         return new Locale(parts[0].toLowerCase(Locale.ROOT));
      }
      // The region is two letters or three digits, as in "es_419". Case is normalised, so "PT-br"
      // gives pt_BR.
      if (!parts[1].matches("[a-zA-Z]{2}|[0-9]{3}")) {
         return null;
      }
      return new Locale(parts[0].toLowerCase(Locale.ROOT), parts[1].toUpperCase(Locale.ROOT));
   }
}
