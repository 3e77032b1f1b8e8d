package unnamed;

/**
 * Where a console command writes its answer, one line at a time.
 */
public interface ConsoleOutput {
   /**
    * Takes one line of the answer per call.
    */
   void println(String line);
}
