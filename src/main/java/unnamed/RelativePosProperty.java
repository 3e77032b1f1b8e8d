/*
 * Field type relative_pos offering five position constants: ABOVE, BELOW, LEFT, RIGHT, HIDDEN.
 */
package unnamed;

public class RelativePosProperty extends FieldType 
{
	public RelativePosProperty()
	{
		super ("relative_pos", 934);
		addConstant(RelativePosition.ABOVE);
		addConstant(RelativePosition.BELOW);
		addConstant(RelativePosition.LEFT);
		addConstant(RelativePosition.RIGHT);
		addConstant(RelativePosition.HIDDEN);
	}
}
