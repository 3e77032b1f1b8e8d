package unnamed;

import com.drarovan.ramona.core.BindingValue;

/**
 * How finely a grid is divided, as the value of a grid subdivision (GridSubdivisionParam): an
 * entry of the subdivision table.
 */
public interface Subdivision extends BindingValue
{
}
