/*
 * Checks that close callbacks added while a close is pending run in the order they were added when
 * the handle closes, that closing clears the pending flag, and that a second close runs neither
 * callback again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DocumentHandleTest {
   @Test
   void everyCloseRequestMadeWhilePendingIsAnsweredOnceWhenTheDocumentCloses() {
      DocumentHandle handle = new DocumentHandle(Project.createNew("test"), null);
      List<String> ran = new ArrayList<>();
      handle.setClosePending(true);
      handle.addCloseCallback(() -> ran.add("first"));
      handle.addCloseCallback(() -> ran.add("second"));
      handle.close();
      assertEquals(List.of("first", "second"), ran);
      assertFalse(handle.isClosePending());
      handle.close();
      assertEquals(2, ran.size());
   }
}
