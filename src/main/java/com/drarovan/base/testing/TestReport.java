/*
 * Collects named pass and fail results with durations for one suite. It writes them either as a
 * plain summary or as XML with testsuite, testcase and failure elements. The test count, failure
 * count and total time are computed from the results list each time the XML is printed, so results
 * can be added up to that point.
 */
package com.drarovan.base.testing;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class TestReport
{
    public TestReport (String pSuiteName)
    {
        suiteName = pSuiteName;
    }

    public void addPassed (String pTestName, double pDuration)
    {
        results.add (new TestResult (this, pTestName, true, null, pDuration));
    }

    public void addFailure (String pTestName, double pDuration, String pMessage)
    {
        results.add (new TestResult (this, pTestName, false, pMessage, pDuration));
    }

    /**
     * Counts the results whose passed flag is false.
     */
    public int getFailureCount ()
    {
        return (int) results.stream ()
            .filter (fw -> !fw.passed)
            .count ();
    }

    /**
     * Creates or overwrites the file, written in UTF-8.
     */
    public void writeSummary (File pOutputFile) throws FileNotFoundException, UnsupportedEncodingException
    {
        PrintStream out = new PrintStream (pOutputFile, "UTF-8");
        printSummary (out);
        out.close ();
    }

    public void writeXml (File pOutputFile) throws FileNotFoundException, UnsupportedEncodingException
    {
        PrintStream out = new PrintStream (pOutputFile, "UTF-8");
        printXml (out);
        out.close ();
    }

    /**
     * Prints every result and then a count line; when anything failed, it lists the failing tests
     * again with their messages.
     */
    public void printSummary (PrintStream pOut)
    {
        int passedCount = 0;
        int failedCount = 0;

        pOut.println ("Test summary:");
        pOut.println ();
        for (TestResult fw : results)
        {
            fw.printResult (pOut);
            if (fw.passed)
                ++passedCount;
            else ++failedCount;
        }

        pOut.println ();
        if (failedCount == 0)
        {
            pOut.println ("All " + results.size () + " test documents completed successfully.");
        } else
        {
            pOut.println (passedCount
                + " out of "
                + results.size ()
                + " documents completed successfully.");

            pOut.println ();
            pOut.println ("Failing tests:");
            for (TestResult fw : results)
                if (!fw.passed)
                {
                    pOut.println ();
                    fw.printResult (pOut);
                    fw.printFailureDetails (pOut);
                }
        }
    }

    /**
     * Sums the per-test durations; this sum is written as the suite time.
     */
    public double getTotalDuration ()
    {
        return results.stream ()
            .mapToDouble (result -> result.duration)
            .sum ();
    }

    public void printXml (PrintStream pOut)
    {
        pOut.println ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        pOut.println ("<testsuite tests=\""
            + results.size ()
            + "\" name=\""
            + escapeXml (suiteName)
            + "\" failures=\""
            + getFailureCount ()
            + "\" time=\""
            + getTotalDuration ()
            + "\">");
        for (TestResult fw : results)
        {
            // Each result becomes one testcase element, with a failure child carrying the escaped
            // message when the test did not pass.
            pOut.println ("   <testcase name=\""
                + escapeXml (fw.name)
                + "\" time=\""
                + Double.toString (fw.duration)
                + "\">");
            if (!fw.passed)
            {
                pOut.println ("      <failure message=\"" + escapeXml (fw.message) + "\"/>");
            }
            pOut.println ("   </testcase>");
        }
        pOut.println ("</testsuite>");
    }

    /** Escapes text for use inside an XML attribute value. */
    private static String escapeXml (String pText)
    {
        // String.valueOf turns a null message into "null". Ampersands are replaced first so the
        // entities added afterwards are not escaped again; for example, a<"b" becomes
        // a&lt;&quot;b&quot;.
        return String.valueOf (pText)
            .replace ("&", "&amp;")
            .replace ("<", "&lt;")
            .replace (">", "&gt;")
            .replace ("\"", "&quot;");
    }

    /**
     * Results are kept in the order they were added, which is the order they are printed.
     */
    List<TestResult> results = new ArrayList<> ();
    private final String suiteName;

    /**
     * Name for the XML file; for example, the suite "core" gives "TEST-core.xml".
     */
    public String getXmlFileName ()
    {
        return "TEST-" + suiteName + ".xml";

    }

    public static String summaryFileName = "test-summary.txt";
}
