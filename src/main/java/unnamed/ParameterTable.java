package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The controller parameters a document has learned, by id, in the order they were learned.
 */
public class ParameterTable {
   /**
    * A LinkedHashSet keeps the order ids were learned in and drops a repeated id.
    */
   private final Set<String> ids = new LinkedHashSet<>();

   /** Learns the parameter; learning it again changes nothing. */
   public void register(String parameterId) {
      ids.add(parameterId);
   }
}
