package unnamed;

/**
 * A dialog the application has open and may close itself, e.g. when the document it is about goes.
 */
public interface AppDialog {
   /**
    * ActivationDialog's close may run again after a button already closed it.
    */
   void close();
}
