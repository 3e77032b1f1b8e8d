/*
 * Declares numeric operations overloaded by argument count and by long or double, plus scalar
 * getters and a test on a DragPayload. Only signatures are given here, so what each overload and
 * getter means rests with the implementing classes.
 */
package unnamed;

public interface NumericOps
{
    double compute(final double p0, final double p1);
    
    long compute(final long p0, final long p1, final long p2, final int p3, final boolean p4);
    
    long compute(final long p0, final long p1, final long p2, final int p3);
    
    long getLimit();
    
    double convert(final double p0, final double p1);
    
    long compute(final long p0);
    
    double compute(final double p0, final double p1, final double p2);
    
    long compute(final long p0, final long p1, final long p2);
    
    double compute(final double p0, final double p1, final long p2, final long p3);
    
    long compute(final long p0, final long p1, final long p2, final long p3, final long p4);
    
    long getCount();
    
    double getWeight();
    
    double getRatio();
    
    double getOffset();
    
    double getScale();
    
    double getDelay();
    
    boolean compute(final DragPayload p0);
}
