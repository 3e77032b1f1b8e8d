package unnamed;

import java.util.ArrayList;

/**
 * The modules a rack view makes its nodes for, in the order the view sorts them into.
 */
public class EnvGroup extends ArrayList<DeviceContext>
{
}
