package unnamed;

/**
 * The pressure expression timeline an owner keeps (PressureExpressionBinding).
 */
public class PressureExpressionValue extends ModelBase implements PressureExpression
{
}
