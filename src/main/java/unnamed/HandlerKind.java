package unnamed;

/**
 * The kind of listener a resource handler is given: DEFAULT handles what no more specific listener
 * takes.
 */
public enum HandlerKind {
   /**
    * DEFAULT is the only kind this enum defines.
    */
   DEFAULT
}
