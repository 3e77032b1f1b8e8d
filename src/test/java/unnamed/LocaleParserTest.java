/*
 * Checks that LocaleParser.parse reads back codes made by LocaleCodes.toCode and also accepts a
 * hyphen, but returns null for free text, three parts or a non-letter region.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import org.junit.jupiter.api.Test;

class LocaleParserTest {
   @Test
   void storedCodesReadBackAndOtherTextGivesNull() {
      for (Locale l : new Locale[] {Locale.GERMAN, new Locale("pt", "BR"), Locale.US}) {
         assertEquals(l, LocaleParser.parse(LocaleCodes.toCode(l)));
      }
      assertEquals(new Locale("pt", "BR"), LocaleParser.parse("pt-BR"));
      assertNull(LocaleParser.parse("english"));
      assertNull(LocaleParser.parse("de_DE_x"));
      assertNull(LocaleParser.parse("de_?"));
   }
}
