/*
 * Walks an expression tree as a visitor, turning each node into a boxed Java value while a chain
 * of frames holds the script's variables. A written operator is evaluated by building a typed node
 * from the runtime types of its operands, after widening them to a common rank, and visiting that
 * node; this is why each typed visit can demand one exact boxed type. Members, setters and methods
 * of ordinary objects are reached by reflection on public types. Checked errors that a visit
 * cannot declare travel as Failure, and return, break and continue unwind as Return and Jump; only
 * evaluate and Closure.evaluate catch and translate them. Every method that replaces the current
 * frame restores it in a finally block.
 */
package com.drarovan.ramona.expression.eval;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Function;
import com.drarovan.ramona.expression.Assignment;
import com.drarovan.ramona.expression.BlockExpression;
import com.drarovan.ramona.expression.BooleanLiteral;
import com.drarovan.ramona.expression.BreakStatement;
import com.drarovan.ramona.expression.CallExpression;
import com.drarovan.ramona.expression.CastExpression;
import com.drarovan.ramona.expression.CharacterLiteral;
import com.drarovan.ramona.expression.ColorLiteral;
import com.drarovan.ramona.expression.CompoundAssignment;
import com.drarovan.ramona.expression.ConditionalExpression;
import com.drarovan.ramona.expression.ConstructorCall;
import com.drarovan.ramona.expression.ContinueStatement;
import com.drarovan.ramona.expression.DecrementExpression;
import com.drarovan.ramona.expression.DoubleLiteral;
import com.drarovan.ramona.expression.EnumConstant;
import com.drarovan.ramona.expression.EvaluationContext;
import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionContext;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.FloatLiteral;
import com.drarovan.ramona.expression.ForLoop;
import com.drarovan.ramona.expression.FunctionCall;
import com.drarovan.ramona.expression.IfExpression;
import com.drarovan.ramona.expression.IncrementExpression;
import com.drarovan.ramona.expression.IndexedMemberAccess;
import com.drarovan.ramona.expression.InstanceOfExpression;
import com.drarovan.ramona.expression.IntegerLiteral;
import com.drarovan.ramona.expression.LambdaExpression;
import com.drarovan.ramona.expression.ListExpression;
import com.drarovan.ramona.expression.LogicalAnd;
import com.drarovan.ramona.expression.LogicalNot;
import com.drarovan.ramona.expression.LogicalOr;
import com.drarovan.ramona.expression.LongLiteral;
import com.drarovan.ramona.expression.MapExpression;
import com.drarovan.ramona.expression.MemberAccess;
import com.drarovan.ramona.expression.MethodCall;
import com.drarovan.ramona.expression.NullLiteral;
import com.drarovan.ramona.expression.OperatorExpression;
import com.drarovan.ramona.expression.ParenthesizedExpression;
import com.drarovan.ramona.expression.ReturnStatement;
import com.drarovan.ramona.expression.StringLiteral;
import com.drarovan.ramona.expression.ThisReference;
import com.drarovan.ramona.expression.TypeReference;
import com.drarovan.ramona.expression.UnaryMinus;
import com.drarovan.ramona.expression.UnknownTypeNameException;
import com.drarovan.ramona.expression.VariableDeclaration;
import com.drarovan.ramona.expression.VariableReference;
import com.drarovan.ramona.expression.WhileLoop;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BinaryOperator;

import unnamed.BitwiseAnd;
import unnamed.BitwiseNot;
import unnamed.BitwiseOr;
import unnamed.BitwiseXor;
import unnamed.BooleanAnd;
import unnamed.BooleanEquals;
import unnamed.BooleanOr;
import unnamed.BooleanXor;
import unnamed.DoubleAdd;
import unnamed.DoubleDivide;
import unnamed.DoubleEquals;
import unnamed.DoubleGreaterThan;
import unnamed.DoubleLessOrEquals;
import unnamed.DoubleLessThan;
import unnamed.DoubleModulo;
import unnamed.DoubleMultiply;
import unnamed.DoubleNotEquals;
import unnamed.DoubleSubtract;
import unnamed.DoubleToFloat;
import unnamed.DoubleToInt;
import unnamed.DoubleToLong;
import unnamed.FloatAdd;
import unnamed.FloatDivide;
import unnamed.FloatEquals;
import unnamed.FloatGreaterThan;
import unnamed.FloatLessOrEquals;
import unnamed.FloatLessThan;
import unnamed.FloatModulo;
import unnamed.FloatMultiply;
import unnamed.FloatNotEquals;
import unnamed.FloatSubtract;
import unnamed.FloatToDouble;
import unnamed.FunctionType;
import unnamed.IntAdd;
import unnamed.IntDivide;
import unnamed.IntEquals;
import unnamed.IntGreaterThan;
import unnamed.IntLessOrEquals;
import unnamed.IntLessThan;
import unnamed.IntModulo;
import unnamed.IntMultiply;
import unnamed.IntNotEquals;
import unnamed.IntSubtract;
import unnamed.IntToDouble;
import unnamed.IntToFloat;
import unnamed.IntToLong;
import unnamed.LongAdd;
import unnamed.LongDivide;
import unnamed.LongEquals;
import unnamed.LongGreaterThan;
import unnamed.LongLessOrEquals;
import unnamed.LongLessThan;
import unnamed.LongModulo;
import unnamed.LongMultiply;
import unnamed.LongNotEquals;
import unnamed.LongSubtract;
import unnamed.LongToDouble;
import unnamed.LongToInt;
import unnamed.NumberToString;
import unnamed.ShiftLeft;
import unnamed.ShiftRight;
import unnamed.StringConcat;
import unnamed.StringContains;
import unnamed.StringEquals;
import unnamed.StringGreaterOrEquals;
import unnamed.StringGreaterThan;
import unnamed.StringLessOrEquals;
import unnamed.StringLessThan;
import unnamed.StringNotEquals;
import unnamed.StringToNumber;
import unnamed.UnsignedShiftRight;

/**
 * Evaluates expressions and script statements over plain Java values: Integer, Long, Float,
 * Double, Boolean, String, Character, Color, lists, maps, functions and other objects, whose
 * members are reached through their public getters, setters and methods (`a.start_time` reads
 * `getStartTime()`).
 *
 * Names resolve to the variables of the enclosing blocks and lambdas, then to the variables set
 * with setVariable, then to the members of the scope objects (getScope; the bound object first),
 * then to type names. A model object's members are its public getters, as for any object.
 * An operator as written (OperatorExpression) is specialised when evaluated: from the operand
 * values it picks the typed node (IntAdd, DoubleLessThan, StringConcat, BooleanXor, ...),
 * widening the narrower operand (IntToLong, IntToDouble, ...) first, and evaluates that.
 *
 * The visits whose overload declares fewer exceptions pass the others up unchecked; evaluate
 * rethrows them as the checked exceptions they are.
 */
public class ExpressionEvaluator implements ExpressionVisitor, Evaluator, EvaluationContext, ExpressionContext
{
    /**
     * Sentinel returned by member() when nothing matches; it differs from null, so a getter or map
     * entry whose value is null still counts as found. Compared by identity only.
     */
    private static final Object NO_MEMBER = new Object();

    /**
     * Ranks from narrowest to widest. They index FAMILIES and NUMERIC_TYPES, so all three must
     * keep the same order, and widen, cast and specialize compare them numerically (INT < LONG <
     * FLOAT < DOUBLE).
     */
    private static final int INT = 0, LONG = 1, FLOAT = 2, DOUBLE = 3;

    /**
     * A name's position is its rank: indexOf of "float" gives 2, which is FLOAT, so a cast target
     * name becomes a rank directly; -1 means the name is not numeric.
     */
    private static final List<String> NUMERIC_TYPES = Arrays.asList("int", "long", "float", "double");

    /**
     * Built-in type names to their boxed classes. The static block fills it; lookup reads it
     * forward, and typeName reads it in reverse for error messages.
     */
    private static final Map<String, Class<?>> BUILTIN_TYPES = new HashMap<>();

    /**
     * One operator table per rank, in rank order, each mapping the ten symbols of family() to the
     * typed node's constructor. There is no entry for >=; specialize builds it from <= with the
     * operands swapped.
     */
    private static final List<Map<String, BinaryOperator<Expression>>> FAMILIES = Arrays.asList(
        family(IntAdd::new, IntSubtract::new, IntMultiply::new, IntDivide::new, IntModulo::new, IntEquals::new,
               IntNotEquals::new, IntLessThan::new, IntGreaterThan::new, IntLessOrEquals::new),
        family(LongAdd::new, LongSubtract::new, LongMultiply::new, LongDivide::new, LongModulo::new, LongEquals::new,
               LongNotEquals::new, LongLessThan::new, LongGreaterThan::new, LongLessOrEquals::new),
        family(FloatAdd::new, FloatSubtract::new, FloatMultiply::new, FloatDivide::new, FloatModulo::new, FloatEquals::new,
               FloatNotEquals::new, FloatLessThan::new, FloatGreaterThan::new, FloatLessOrEquals::new),
        family(DoubleAdd::new, DoubleSubtract::new, DoubleMultiply::new, DoubleDivide::new, DoubleModulo::new,
               DoubleEquals::new, DoubleNotEquals::new, DoubleLessThan::new, DoubleGreaterThan::new,
               DoubleLessOrEquals::new));

    /**
     * Runs when the class loads, so the table is complete before any instance calls lookup or
     * typeName.
     */
    static
    {
        BUILTIN_TYPES.put("int", Integer.class);
        BUILTIN_TYPES.put("long", Long.class);
        BUILTIN_TYPES.put("float", Float.class);
        BUILTIN_TYPES.put("double", Double.class);
        BUILTIN_TYPES.put("boolean", Boolean.class);
        BUILTIN_TYPES.put("string", String.class);
    }

    /**
     * The binding, or null for the no-argument constructor. It is read only by
     * visit(ThisReference).
     */
    private final Object self;
    /**
     * Objects searched in getObjects order for any name, assignment target or function name that
     * no frame holds.
     */
    private final Scope scope = new Scope();
    /**
     * Kept in step with functionTypes by setFunction. A name whose registered type is null is
     * called without an argument-count check.
     */
    private final Map<String, Function> functions = new HashMap<>();
    private final Map<String, FunctionType> functionTypes = new HashMap<>();
    /**
     * Innermost frame of the evaluation in progress. Blocks, for loops and closure calls replace
     * it and put it back, so between evaluations it is again the root frame created here.
     */
    private Frame frame = new Frame(null);

    /**
     * With no binding, this evaluates to null and the scope starts empty.
     */
    public ExpressionEvaluator()
    {
        this.self = null;
    }

    /**
     * An evaluator for expressions about one model object (such as its class's invariants): the
     * object is `this`, and its members can be named without a target.
     */
    public ExpressionEvaluator(final CoreBinding binding)
    {
        this.self = binding;
        // Adding the binding to the scope lets visit(VariableReference) resolve bare names through
        // its getters and visit(FunctionCall) resolve bare calls through its methods.
        this.scope.add(binding);
    }

    public void setVariable(final String name, final Object value)
    {
        // Writes into the current frame, which is the root frame unless called during an
        // evaluation. A later var of the same name inside a block shadows this entry, and a script
        // assignment to the name changes it in place.
        this.frame.variables.put(name, value);
    }

    /**
     * Registers a function under a name; calls are checked against the type's parameter count.
     */
    public void setFunction(final String name, final FunctionType type, final Function function)
    {
        this.functions.put(name, function);
        this.functionTypes.put(name, type);
    }

    /**
     * The objects whose members expressions may name without a target.
     */
    public Scope getScope()
    {
        return this.scope;
    }

    @Override
    public Object evaluate(final Expression expression) throws ExpressionEvaluationException
    {
        // Translates the unchecked signals. A Failure becomes the checked exception it carries. A
        // top-level return ends the evaluation with its value. A break or continue that no loop
        // caught becomes a RuntimeSemanticException with the Jump's message, such as "break
        // outside a loop". Other runtime exceptions, for example those thrown by invoked Java
        // methods, pass through unchanged.
        try
        {
            return expression.accept(this);
        }
        catch(final Failure failure)
        {
            throw failure.exception;
        }
        catch(final Return result)
        {
            return result.value;
        }
        catch(final Jump jump)
        {
            throw new RuntimeSemanticException(jump.getMessage());
        }
    }

    /**
     * The built-in types int, long, float, double, boolean and string; null for other names.
     */
    @Override
    public Object lookup(final String name)
    {
        // visit(VariableReference) calls this last, so a variable or scope member called int takes
        // precedence over the type of that name.
        return BUILTIN_TYPES.get(name);
    }

    // ---------------------------------------------------------------- control flow

    @Override
    public Object visit(final BlockExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // A fresh frame holds the block's declarations. The finally restores the outer frame even
        // when a Return, a Jump or an error leaves the block, so locals never outlive it. The
        // block yields its last statement's value, or null when it has no statements.
        final Frame saved = this.frame;
        this.frame = new Frame(saved);
        try
        {
            Object last = null;
            for(final Expression statement : node.getStatements())
                last = value(statement);
            return last;
        }
        finally
        {
            this.frame = saved;
        }
    }

    @Override
    public Object visit(final IfExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The condition must be a Boolean (checked by booleanValue, with no truthiness), so 1 or a
        // non-null object raises BadTypeCastException. Without an else branch, a false condition
        // yields null.
        if(booleanValue(node.getCondition()))
            return value(node.getThenBranch());
        return node.getElseBranch() == null ? null : value(node.getElseBranch());
    }

    @Override
    public Object visit(final WhileLoop node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // No frame of its own: if the body is a block, it makes a fresh frame for each pass. A
        // continue is a caught Jump that falls through to the next condition test, and a break
        // leaves the loop. A Return is not a Jump, so it passes through to the enclosing call.
        while(booleanValue(node.getCondition()))
        {
            try
            {
                value(node.getBody());
            }
            catch(final Jump jump)
            {
                if(jump.isBreak)
                    break;
            }
        }
        return null;
    }

    @Override
    public Object visit(final ForLoop node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Frame saved = this.frame;
        // The loop's frame holds the declarations made by init, so for(var i = 0; ...) leaves no i
        // behind. A missing condition loops until a break, a return or an error.
        this.frame = new Frame(saved);
        try
        {
            if(node.getInit() != null)
                value(node.getInit());
            while(node.getCondition() == null || booleanValue(node.getCondition()))
            {
                try
                {
                    value(node.getBody());
                }
                catch(final Jump jump)
                {
                    if(jump.isBreak)
                        break;
                }
                // Placed after the catch, so continue still runs the update: for(var i = 0; i < 3;
                // i++) { continue; } ends after three passes, with i reaching 3.
                if(node.getUpdate() != null)
                    value(node.getUpdate());
            }
            return null;
        }
        finally
        {
            this.frame = saved;
        }
    }

    @Override
    public Object visit(final ReturnStatement node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The value is computed before the throw. The Return unwinds through blocks, which restore
        // their frames, to the closure call or to evaluate.
        throw new Return(node.getValue() == null ? null : value(node.getValue()));
    }

    @Override
    public Object visit(final BreakStatement node)
    {
        // Caught by the nearest enclosing while or for loop in the same call. Outside any loop it
        // reaches evaluate or a closure call and becomes an error there.
        throw new Jump(true);
    }

    @Override
    public Object visit(final ContinueStatement node)
    {
        throw new Jump(false);
    }

    @Override
    public Object visit(final ConditionalExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Only the chosen branch is evaluated, and the condition must be a Boolean.
        return booleanValue(node.getCondition()) ? value(node.getIfTrue()) : value(node.getIfFalse());
    }

    @Override
    public Object visit(final LogicalAnd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Java's && skips the right side when the left side is false, so x != null && x.a never
        // reads a member of null. Both sides must be Booleans.
        return booleanValue(node.getLeft()) && booleanValue(node.getRight());
    }

    @Override
    public Object visit(final LogicalOr node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The right side is evaluated only when the left side is false.
        return booleanValue(node.getLeft()) || booleanValue(node.getRight());
    }

    @Override
    public Object visit(final LogicalNot node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Negates only a Boolean; null or a number raises BadTypeCastException.
        return !booleanValue(node.getOperand());
    }

    @Override
    public Object visit(final ParenthesizedExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return value(node.getOperand());
    }

    // ---------------------------------------------------------------- literals

    @Override
    public Object visit(final IntegerLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final LongLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final FloatLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final DoubleLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final StringLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final BooleanLiteral node)
    {
        return node.isValue();
    }

    @Override
    public Object visit(final CharacterLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final NullLiteral node)
    {
        return null;
    }

    @Override
    public Object visit(final ColorLiteral node)
    {
        return node.getValue();
    }

    @Override
    public Object visit(final ListExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // A new mutable ArrayList each time, so element assignment works and two evaluations never
        // share one list.
        return new ArrayList<>(values(node.getElements()));
    }

    @Override
    public Object visit(final MapExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // A LinkedHashMap keeps the written order. A repeated key keeps its last value, and each
        // key is evaluated just before its value. Keys and values are read by the same index, so
        // the two lists must have the same length.
        final Map<Object, Object> map = new LinkedHashMap<>();
        for(int i = 0; i < node.getKeys().size(); i++)
            map.put(value(node.getKeys().get(i)), value(node.getValues().get(i)));
        return map;
    }

    @Override
    public Object visit(final LambdaExpression node)
    {
        // Captures the current frame itself, not a copy. The closure later sees changes to those
        // variables, and assignments inside it change them for the code that made it.
        return new Closure(node, this.frame);
    }

    // ---------------------------------------------------------------- names and types

    @Override
    public Object visit(final VariableReference node)
    {
        final String name = node.getName();
        // Lookup order: frames from the innermost outward, then scope objects, then built-in
        // types. The frame test uses containsKey, so a variable holding null is still found and
        // shadows a scope member of the same name.
        final Frame frame = this.frame.find(name);
        if(frame != null)
            return frame.variables.get(name);
        for(final Object object : this.scope.getObjects())
        {
            // A Map scope object answers only for a key it contains. For any other object, the
            // first public getter found is invoked, and its result, even null, is the value.
            final Object member = member(object, name);
            if(member != NO_MEMBER)
                return member;
        }
        final Object type = lookup(name);
        if(type != null)
            return type;
        // Thrown as a Failure because this visit declares no checked exceptions; evaluate unwraps
        // it to the RuntimeSemanticException.
        throw new Failure(new RuntimeSemanticException("Unknown name '" + name + "'"));
    }

    @Override
    public Object visit(final VariableDeclaration node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The initializer is evaluated before the name is bound, so var x = x + 1 reads an outer
        // x. The name goes into the innermost frame, shadowing outer frames or overwriting an
        // earlier declaration in the same frame.
        final Object value = node.getInitializer() == null ? null : value(node.getInitializer());
        this.frame.variables.put(node.getName(), value);
        return value;
    }

    @Override
    public Object visit(final ThisReference node)
    {
        // Null for an evaluator built without a binding.
        return this.self;
    }

    @Override
    public Object visit(final TypeReference node)
    {
        final Object type = lookup(node.getName());
        // An unknown name travels as a Failure, since this visit declares no checked exceptions.
        if(type == null)
            throw new Failure(new UnknownTypeNameException(node.getName()));
        return type;
    }

    @Override
    public Object visit(final EnumConstant node)
    {
        try
        {
            // Uses a raw Class because the node holds its type as Object and Enum.valueOf needs an
            // enum class. A name with no matching constant raises IllegalArgumentException, which
            // is reported as a RuntimeSemanticException naming the type.
            return Enum.valueOf((Class)node.getType(), node.getName());
        }
        catch(final IllegalArgumentException e)
        {
            throw new Failure(new RuntimeSemanticException(
                "No constant '" + node.getName() + "' in " + ((Class<?>)node.getType()).getSimpleName()));
        }
    }

    @Override
    public Object visit(final CastExpression node) throws UnknownTypeNameException, BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final String type = node.getType().getName();
        // The operand is evaluated before any check on the target type.
        final Object value = value(node.getOperand());
        final int target = NUMERIC_TYPES.indexOf(type);
        // Numeric target: a string operand is first parsed by StringToNumber, then the number is
        // cast by rank. For example, (int)"2.9" parses to Double 2.9; rank DOUBLE to target INT
        // builds DoubleToInt, giving 2. Null or a boolean has rank -1 and is refused.
        if(target >= 0)
        {
            Object number = value instanceof String ? value(new StringToNumber(new StringLiteral((String)value))) : value;
            if(rank(number) < 0)
                throw new BadTypeCastException("Cannot cast " + typeName(value) + " to " + type);
            return value(cast(literal(number), rank(number), target));
        }
        // A number becomes its text through NumberToString, so 1.5 gives "1.5". Null and strings
        // are returned as they are.
        if(type.equals("string"))
        {
            if(rank(value) >= 0)
                return value(new NumberToString(literal(value)));
            if(value == null || value instanceof String)
                return value;
            throw new BadTypeCastException("Cannot cast " + typeName(value) + " to string");
        }
        // lookup knows only the built-in types, and the numeric and string names were handled
        // above, so only boolean can still resolve here. Null passes such a cast, and a passing
        // value is returned unchanged, with no conversion.
        final Object resolved = lookup(type);
        if(resolved == null)
            throw new UnknownTypeNameException(type);
        if(value != null && !isInstance(resolved, value))
            throw new BadTypeCastException("Cannot cast " + typeName(value) + " to " + type);
        return value;
    }

    @Override
    public Object visit(final InstanceOfExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The operand is evaluated before the type name is resolved. Null is never an instance,
        // and the test is exact on the boxed class: 1 instanceof long is false because 1 is an
        // Integer.
        final Object value = value(node.getOperand());
        final Object type = lookup(node.getType().getName());
        if(type == null)
            throw new UnknownTypeNameException(node.getType().getName());
        return value != null && isInstance(type, value);
    }

    @Override
    public Object visit(final ConstructorCall node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object type = lookup(node.getType().getName());
        if(type == null)
            throw new UnknownTypeNameException(node.getType().getName());
        final List<Object> arguments = values(node.getArguments());
        // Tries each public constructor whose parameter count matches, after coerce converts
        // numeric arguments. A constructor that rejects the argument types or cannot be called is
        // skipped. An exception thrown inside the constructor ends the search and propagates
        // unchecked.
        if(type instanceof Class)
        {
            for(final Constructor<?> constructor : ((Class<?>)type).getConstructors())
            {
                if(constructor.getParameterCount() == arguments.size())
                {
                    try
                    {
                        return constructor.newInstance(coerce(constructor.getParameterTypes(), arguments));
                    }
                    catch(final InvocationTargetException e)
                    {
                        throw unchecked(e.getCause());
                    }
                    catch(final ReflectiveOperationException | IllegalArgumentException e)
                    {
                        continue;
                    }
                }
            }
        }
        // Reached when no constructor of that arity accepted the arguments.
        throw new RuntimeSemanticException("Cannot make a " + node.getType().getName() + " from " + arguments.size() + " arguments");
    }

    // ---------------------------------------------------------------- members, elements, calls

    @Override
    public Object visit(final MemberAccess node) throws MemberAccessOnNullObjectException
    {
        final Object target;
        try
        {
            // Only MemberAccessOnNullObjectException can be declared here, so any other checked
            // error from the target leaves as a Failure, and evaluate restores its type.
            target = value(node.getTarget());
        }
        catch(final MemberAccessOnNullObjectException e)
        {
            throw e;
        }
        catch(final ExpressionEvaluationException e)
        {
            throw new Failure(e);
        }
        if(target == null)
            throw new MemberAccessOnNullObjectException("Member '" + node.getName() + "' of null");
        // An enum class as target reads one of its constants. This is the case when a name
        // evaluates to an enum Class object, as in Kind.SMALL.
        if(target instanceof Class && ((Class<?>)target).isEnum())
            return visit(new EnumConstant(target, node.getName()));
        // A map target answers only for keys it contains; other objects answer through a public
        // getter. A missing member is an error here, unlike element() on a map, which returns null
        // for a missing key.
        final Object member = member(target, node.getName());
        if(member == NO_MEMBER)
            throw new Failure(new RuntimeSemanticException(typeName(target) + " has no member '" + node.getName() + "'"));
        return member;
    }

    @Override
    public Object visit(final IndexedMemberAccess node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The target is evaluated before the index; element() decides what the index means for
        // each target kind.
        return element(value(node.getTarget()), value(node.getIndex()));
    }

    @Override
    public Object visit(final FunctionCall node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final String name = node.getName();
        final List<Object> arguments = values(node.getArguments());
        // Resolution order: registered functions, then a frame variable holding a Function (such
        // as a lambda stored with var), then a public method of a scope object under its name or
        // its camelCase form. The arguments were evaluated once, before any of these lookups, so
        // their side effects happen even for an unknown name.
        final Function function = this.functions.get(name);
        if(function != null)
        {
            final FunctionType type = this.functionTypes.get(name);
            // The arity check runs only when a type was registered. For a one-parameter type, f(1,
            // 2) fails before the function runs.
            if(type != null && type.getParameterTypes().size() != arguments.size())
                throw new RuntimeSemanticException(
                    "Function '" + name + "' takes " + type.getParameterTypes().size() + " arguments, not " + arguments.size());
            return call(function, arguments);
        }
        final Frame frame = this.frame.find(name);
        // A variable that exists but is not a Function is an error here; lookup does not fall
        // through to the scope objects.
        if(frame != null)
            return call(callable(frame.variables.get(name), name), arguments);
        for(final Object object : this.scope.getObjects())
        {
            // The first scope object in getObjects order that has a method of that name and arity
            // wins. Same-count overloads are not told apart by argument type.
            final Method method = findMethod(object.getClass(), arguments.size(), name, camelCase(name));
            if(method != null)
                return invoke(method, object, arguments);
        }
        throw new RuntimeSemanticException("Unknown function '" + name + "'");
    }

    @Override
    public Object visit(final MethodCall node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object target = value(node.getTarget());
        final String name = node.getName();
        // Checked before the arguments are evaluated, so their side effects do not happen on a
        // null target.
        if(target == null)
            throw new MemberAccessOnNullObjectException("Method '" + name + "' called on null");
        final List<Object> arguments = values(node.getArguments());
        // A string target calling contains with one string argument is evaluated as a
        // StringContains node; any other string method, such as length, goes through findMethod.
        if(target instanceof String && name.equals("contains") && arguments.size() == 1 && arguments.get(0) instanceof String)
            return value(new StringContains(literal(target), literal(arguments.get(0))));
        // A map whose entry under the method name is a Function acts as an object with function
        // members, so m.f(1) calls the stored function. Otherwise the map's own Java methods are
        // searched.
        if(target instanceof Map && ((Map<?, ?>)target).get(name) instanceof Function)
            return call((Function)((Map<?, ?>)target).get(name), arguments);
        final Method method = findMethod(target.getClass(), arguments.size(), name, camelCase(name));
        if(method == null)
            throw new RuntimeSemanticException(typeName(target) + " has no method '" + name + "' taking " + arguments.size() + " arguments");
        return invoke(method, target, arguments);
    }

    @Override
    public Object visit(final CallExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The callee can be any expression whose value is a Function, such as a lambda written in
        // place or an element of a list.
        final Object callee = value(node.getCallee());
        return call(callable(callee, "callee"), values(node.getArguments()));
    }

    // ---------------------------------------------------------------- assignment

    @Override
    public Object visit(final Assignment node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Parentheses around the target are stripped, so (x) = 1 assigns to x.
        final Expression target = unwrap(node.getTarget());
        if(target instanceof VariableReference)
        {
            // A name is assigned only where it already exists (see setName); a new variable needs
            // var.
            final Object value = value(node.getValue());
            setName(((VariableReference)target).getName(), value);
            return value;
        }
        if(target instanceof MemberAccess)
        {
            // The object is evaluated before the right-hand side, so a null object is refused by
            // setMember only after the value has been computed.
            final Object object = value(((MemberAccess)target).getTarget());
            final Object value = value(node.getValue());
            setMember(object, ((MemberAccess)target).getName(), value);
            return value;
        }
        if(target instanceof IndexedMemberAccess)
        {
            // Order: object, then index, then value, then the store. setElement refuses a string
            // target.
            final Object object = value(((IndexedMemberAccess)target).getTarget());
            final Object index = value(((IndexedMemberAccess)target).getIndex());
            final Object value = value(node.getValue());
            setElement(object, index, value);
            return value;
        }
        throw new ValueCannotBeChangedException("Only a variable, a member or an element can be assigned to");
    }

    @Override
    public Object visit(final CompoundAssignment node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Compound forms share update with ++ and --, using the operator the node reports, so the
        // place is read and written once.
        return update(node.getTarget(), node.getOperator(), node.getValue(), true);
    }

    @Override
    public Object visit(final IncrementExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // ++ is + 1 through operate, so the stored value keeps the widened type: a Long stays a
        // Long and a Double gets 1 added as a double. A prefix form yields the new value, a
        // postfix form the old one.
        return update(node.getTarget(), "+", new IntegerLiteral(1), node.isPrefix());
    }

    @Override
    public Object visit(final DecrementExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return update(node.getTarget(), "-", new IntegerLiteral(1), node.isPrefix());
    }

    /**
     * Reads the target once, applies `old operator operand`, stores the result and returns the new
     * value (or the old one when returnNew is false, for postfix ++ and --).
     */
    private Object update(final Expression target, final String operator, final Expression operand, final boolean returnNew)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The place's own target and index are evaluated once, then the operand. For a[i++] += 2,
        // i therefore advances once, not twice. The old value comes from value(place) for a name,
        // and from member() or element() otherwise.
        final Expression place = unwrap(target);
        final Object old, updated;
        if(place instanceof VariableReference)
        {
            old = value(place);
            updated = operate(operator, old, value(operand));
            setName(((VariableReference)place).getName(), updated);
        }
        else if(place instanceof MemberAccess)
        {
            final Object object = value(((MemberAccess)place).getTarget());
            final String name = ((MemberAccess)place).getName();
            if(object == null)
                throw new MemberAccessOnNullObjectException("Member '" + name + "' of null");
            // A member that member() cannot find is an error even on a map target, where setMember
            // alone would add a new key.
            old = member(object, name);
            if(old == NO_MEMBER)
                throw new RuntimeSemanticException(typeName(object) + " has no member '" + name + "'");
            updated = operate(operator, old, value(operand));
            setMember(object, name, updated);
        }
        else if(place instanceof IndexedMemberAccess)
        {
            final Object object = value(((IndexedMemberAccess)place).getTarget());
            final Object index = value(((IndexedMemberAccess)place).getIndex());
            old = element(object, index);
            updated = operate(operator, old, value(operand));
            setElement(object, index, updated);
        }
        else
            throw new ValueCannotBeChangedException("Only a variable, a member or an element can be changed");
        // With x = 5, x++ stores 6 and yields 5, while ++x stores 6 and yields 6.
        return returnNew ? updated : old;
    }

    private static Expression unwrap(Expression target)
    {
        // Peels any depth of parentheses: ((x)) gives x.
        while(target instanceof ParenthesizedExpression)
            target = ((ParenthesizedExpression)target).getOperand();
        return target;
    }

    private void setName(final String name, final Object value) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Frames come first. Otherwise a scope object that has a readable member of that name
        // receives the value through its setter or a map put, and a read-only member there raises
        // ValueCannotBeChangedException from setMember.
        final Frame frame = this.frame.find(name);
        if(frame != null)
        {
            frame.variables.put(name, value);
            return;
        }
        for(final Object object : this.scope.getObjects())
        {
            // member() invokes the getter to test for the name, so the getter runs before the
            // setter does.
            if(member(object, name) != NO_MEMBER)
            {
                setMember(object, name, value);
                return;
            }
        }
        throw new RuntimeSemanticException("Unknown variable '" + name + "'");
    }

    // ---------------------------------------------------------------- operators

    @Override
    public Object visit(final OperatorExpression node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The left operand is evaluated first, then the right. Both are always evaluated, also for
        // & and |, unlike LogicalAnd and LogicalOr.
        final Object left = value(node.getLeft());
        return operate(node.getOperator(), left, value(node.getRight()));
    }

    /**
     * Applies a written operator to two values through the typed node for their types; == and !=
     * on other values compare with equals.
     */
    private Object operate(final String operator, final Object left, final Object right) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // specialize returns null when no typed node fits. Only == and != then have a fallback,
        // comparing with Objects.equals: null == null is true, and a Character 'a' against the
        // string "a" is false.
        final Expression typed = specialize(operator, left, right);
        if(typed != null)
            return value(typed);
        if(operator.equals("=="))
            return Objects.equals(left, right);
        if(operator.equals("!="))
            return !Objects.equals(left, right);
        throw new RuntimeSemanticException(
            "Operator '" + operator + "' does not apply to " + typeName(left) + " and " + typeName(right));
    }

    private static Expression specialize(final String operator, final Object left, final Object right)
    {
        // Both sides are strings: + and every comparison have a string node. Any other operator,
        // such as -, gets null and ends in the error thrown by operate.
        if(left instanceof String && right instanceof String)
        {
            final Expression l = literal(left), r = literal(right);
            switch(operator)
            {
                case "+": return new StringConcat(l, r);
                case "==": return new StringEquals(l, r);
                case "!=": return new StringNotEquals(l, r);
                case "<": return new StringLessThan(l, r);
                case ">": return new StringGreaterThan(l, r);
                case "<=": return new StringLessOrEquals(l, r);
                case ">=": return new StringGreaterOrEquals(l, r);
                default: return null;
            }
        }
        // Only one side is a string: + concatenates and text() turns the other side into text, so
        // "n=" + 3 gives "n=3" and "x" + null gives "xnull".
        if(operator.equals("+") && (left instanceof String || right instanceof String))
            return new StringConcat(text(left), text(right));
        // For booleans, != and ^ both mean exclusive or, and & and | combine two values that are
        // already computed. < and any other operator get null.
        if(left instanceof Boolean && right instanceof Boolean)
        {
            final Expression l = literal(left), r = literal(right);
            switch(operator)
            {
                case "==": return new BooleanEquals(l, r);
                case "!=": case "^": return new BooleanXor(l, r);
                case "&": return new BooleanAnd(l, r);
                case "|": return new BooleanOr(l, r);
                default: return null;
            }
        }
        // From here on, both sides must be Integer, Long, Float or Double. Anything else, such as
        // a number beside a Character, gets null.
        final int leftRank = rank(left), rightRank = rank(right);
        if(leftRank < 0 || rightRank < 0)
            return null;
        // startsWith also catches >>>. Shifts keep the left operand's own type without widening:
        // an Integer shifted by a Long count stays an int. A float or double on either side gets
        // null.
        if(operator.startsWith("<<") || operator.startsWith(">>"))
        {
            if(leftRank > LONG || rightRank > LONG)
                return null;
            final Expression l = literal(left), r = literal(right);
            return operator.equals("<<") ? new ShiftLeft(l, r) : operator.equals(">>") ? new ShiftRight(l, r) : new UnsignedShiftRight(l, r);
        }
        // The common rank is the wider one, except that long with float goes to double. Long 5 +
        // Float 1.5f builds DoubleAdd(LongToDouble(5), FloatToDouble(1.5)) and yields Double 6.5.
        // Integer 2 + Long 3 builds LongAdd(IntToLong(2), 3) and yields Long 5.
        int common = Math.max(leftRank, rightRank);
        if(common == FLOAT && Math.min(leftRank, rightRank) == LONG)
            common = DOUBLE;
        final Expression l = widen(literal(left), leftRank, common), r = widen(literal(right), rightRank, common);
        switch(operator)
        {
            // a >= b is built as b <= a. For Integer 3 >= 5 that is IntLessOrEquals(5, 3), which
            // is false.
            case ">=": return FAMILIES.get(common).get("<=").apply(r, l);
            // Bitwise operators exist only for int and long. After widening, both operands have
            // the common type, so BitwiseAnd sees two Integers or two Longs.
            case "&": return common <= LONG ? new BitwiseAnd(l, r) : null;
            case "|": return common <= LONG ? new BitwiseOr(l, r) : null;
            case "^": return common <= LONG ? new BitwiseXor(l, r) : null;
            default:
                // A symbol outside the ten of family(), such as &&, gets null.
                final BinaryOperator<Expression> make = FAMILIES.get(common).get(operator);
                return make == null ? null : make.apply(l, r);
        }
    }

    private static Map<String, BinaryOperator<Expression>> family(final BinaryOperator<Expression>... operators)
    {
        // The order must match the constructor arguments of each family(...) call: the first is +,
        // the tenth is <=.
        final String[] symbols = { "+", "-", "*", "/", "%", "==", "!=", "<", ">", "<=" };
        final Map<String, BinaryOperator<Expression>> family = new HashMap<>();
        for(int i = 0; i < symbols.length; i++)
            family.put(symbols[i], operators[i]);
        return family;
    }

    private static int rank(final Object value)
    {
        // -1 for anything else, including null, Short, Byte and other Number types, which
        // specialize and the cast therefore treat as non-numeric.
        if(value instanceof Integer)
            return INT;
        if(value instanceof Long)
            return LONG;
        if(value instanceof Float)
            return FLOAT;
        if(value instanceof Double)
            return DOUBLE;
        return -1;
    }

    /**
     * The literal node of a number, string or boolean value.
     */
    private static Expression literal(final Object value)
    {
        // Callers pass only numbers, booleans and strings; the last branch casts whatever remains
        // to String.
        if(value instanceof Integer)
            return new IntegerLiteral((Integer)value);
        if(value instanceof Long)
            return new LongLiteral((Long)value);
        if(value instanceof Float)
            return new FloatLiteral((Float)value);
        if(value instanceof Double)
            return new DoubleLiteral((Double)value);
        if(value instanceof Boolean)
            return new BooleanLiteral((Boolean)value);
        return new StringLiteral((String)value);
    }

    /**
     * A concatenation operand: numbers through NumberToString, other values by their text.
     */
    private static Expression text(final Object value)
    {
        // Non-numbers use String.valueOf, so null becomes "null", true becomes "true" and a
        // Character becomes its single character.
        if(rank(value) >= 0)
            return new NumberToString(literal(value));
        return new StringLiteral(String.valueOf(value));
    }

    private static Expression widen(final Expression operand, final int from, final int to)
    {
        // Callers pass from <= to. Long to float goes through double, as LongToDouble then
        // DoubleToFloat, and the last line covers long or float to double.
        if(from == to)
            return operand;
        if(from == INT)
            return to == LONG ? new IntToLong(operand) : to == FLOAT ? new IntToFloat(operand) : new IntToDouble(operand);
        if(from == LONG && to == FLOAT)
            return new DoubleToFloat(new LongToDouble(operand));
        return from == LONG ? new LongToDouble(operand) : new FloatToDouble(operand);
    }

    /**
     * Widens, or narrows through double (long to int directly).
     */
    private static Expression cast(final Expression operand, final int from, final int to)
    {
        // Equal or wider targets reuse widen. Long to int keeps the low 32 bits, as Java casts do.
        // Float and double are first made double, then narrowed by DoubleToInt, DoubleToLong or
        // DoubleToFloat. For example, Float 2.5f to long becomes DoubleToLong(FloatToDouble(2.5)),
        // which is 2.
        if(from <= to)
            return widen(operand, from, to);
        if(from == LONG)
            return new LongToInt(operand);
        final Expression wide = widen(operand, from, DOUBLE);
        return to == INT ? new DoubleToInt(wide) : to == LONG ? new DoubleToLong(wide) : new DoubleToFloat(wide);
    }

    @Override
    public Object visit(final UnaryMinus node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Keeps the operand's boxed type, with no typed node built. A string, a boolean or null
        // raises the dedicated exception.
        final Object value = value(node.getOperand());
        if(value instanceof Integer)
            return -(Integer)value;
        if(value instanceof Long)
            return -(Long)value;
        if(value instanceof Float)
            return -(Float)value;
        if(value instanceof Double)
            return -(Double)value;
        throw new ExpectedNumericValueInUnarayMinusException("Unary minus on " + typeName(value));
    }

    @Override
    public Object visit(final BitwiseNot node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Only an Integer or a Long; anything else, null included, raises BadTypeCastException
        // naming what was found.
        final Object value = value(node.getOperand());
        if(value instanceof Integer)
            return ~(Integer)value;
        if(value instanceof Long)
            return ~(Long)value;
        throw new BadTypeCastException("Expected an int or a long but found " + typeName(value));
    }

    @Override
    public Object visit(final BitwiseAnd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Two Integers give an int. Otherwise both must be Longs, which specialize ensures by
        // widening; any other pair makes longValue raise BadTypeCastException.
        final Object left = value(node.getLeft()), right = value(node.getRight());
        if(left instanceof Integer && right instanceof Integer)
            return (Integer)left & (Integer)right;
        return longValue(left) & longValue(right);
    }

    @Override
    public Object visit(final BitwiseOr node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Same operand rule as BitwiseAnd: two Integers, or else two Longs.
        final Object left = value(node.getLeft()), right = value(node.getRight());
        if(left instanceof Integer && right instanceof Integer)
            return (Integer)left | (Integer)right;
        return longValue(left) | longValue(right);
    }

    @Override
    public Object visit(final BitwiseXor node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Same operand rule as BitwiseAnd: two Integers, or else two Longs.
        final Object left = value(node.getLeft()), right = value(node.getRight());
        if(left instanceof Integer && right instanceof Integer)
            return (Integer)left ^ (Integer)right;
        return longValue(left) ^ longValue(right);
    }

    @Override
    public Object visit(final ShiftLeft node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object left = value(node.getLeft());
        // The count is an int read from an Integer or, cast down, from a Long. Java then uses only
        // its low 5 bits for an int and its low 6 bits for a long, so Integer 1 << 33 gives 2.
        final int count = shiftCount(node.getRight());
        return left instanceof Integer ? (Object)((Integer)left << count) : (Object)(longValue(left) << count);
    }

    @Override
    public Object visit(final ShiftRight node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object left = value(node.getLeft());
        final int count = shiftCount(node.getRight());
        // Sign-extending: Integer -8 >> 1 gives -4.
        return left instanceof Integer ? (Object)((Integer)left >> count) : (Object)(longValue(left) >> count);
    }

    @Override
    public Object visit(final UnsignedShiftRight node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object left = value(node.getLeft());
        final int count = shiftCount(node.getRight());
        // Fills with zeros from the left: Integer -1 >>> 28 gives 15.
        return left instanceof Integer ? (Object)((Integer)left >>> count) : (Object)(longValue(left) >>> count);
    }

    private int shiftCount(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object count = value(expression);
        return count instanceof Integer ? (Integer)count : (int)longValue(count);
    }

    @Override
    public Object visit(final NumberToString node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final Object value = value(node.getOperand());
        // Any Number is accepted here, including types that rank ignores. The text is Java's own,
        // so Double 1.0 gives "1.0" and Float 0.1f gives "0.1".
        if(!(value instanceof Number))
            throw new BadTypeCastException("Expected a number but found " + typeName(value));
        return String.valueOf(value);
    }

    @Override
    public Object visit(final StringToNumber node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // After trimming, tries the narrowest type that parses. " 42 " gives Integer 42;
        // "3000000000" is too big for an int and gives a Long; "1.5" and "1e3" give Doubles; "abc"
        // fails all three.
        final String text = stringValue(node.getOperand()).trim();
        try
        {
            return Integer.valueOf(text);
        }
        catch(final NumberFormatException e)
        {
        }
        // A failed int parse is expected here; control falls through to the next, wider type.
        try
        {
            return Long.valueOf(text);
        }
        catch(final NumberFormatException e)
        {
        }
        try
        {
            return Double.valueOf(text);
        }
        catch(final NumberFormatException e)
        {
            throw new BadTypeCastException("'" + text + "' is not a number");
        }
    }

    @Override
    public Object visit(final IntAdd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Java int arithmetic: overflow wraps, so 2147483647 + 1 gives -2147483648, with no
        // promotion to long. Both operands must already be Integers, which specialize ensures.
        return intValue(node.getLeft()) + intValue(node.getRight());
    }

    @Override
    public Object visit(final IntSubtract node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) - intValue(node.getRight());
    }

    @Override
    public Object visit(final IntMultiply node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) * intValue(node.getRight());
    }

    @Override
    public Object visit(final IntDivide node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final int left = intValue(node.getLeft()), right = intValue(node.getRight());
        // A zero divisor is reported as a RuntimeSemanticException before Java would throw
        // ArithmeticException. The quotient truncates toward zero, so -7 / 2 gives -3.
        if(right == 0)
            throw new RuntimeSemanticException("Division by zero");
        return left / right;
    }

    @Override
    public Object visit(final IntModulo node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final int left = intValue(node.getLeft()), right = intValue(node.getRight());
        if(right == 0)
            throw new RuntimeSemanticException("Division by zero");
        // The remainder takes the sign of the left operand: -7 % 3 gives -1.
        return left % right;
    }

    @Override
    public Object visit(final IntEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) == intValue(node.getRight());
    }

    @Override
    public Object visit(final IntNotEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) != intValue(node.getRight());
    }

    @Override
    public Object visit(final IntLessThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) < intValue(node.getRight());
    }

    @Override
    public Object visit(final IntGreaterThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) > intValue(node.getRight());
    }

    @Override
    public Object visit(final IntLessOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return intValue(node.getLeft()) <= intValue(node.getRight());
    }

    @Override
    public Object visit(final LongAdd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) + longValue(node.getRight());
    }

    @Override
    public Object visit(final LongSubtract node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) - longValue(node.getRight());
    }

    @Override
    public Object visit(final LongMultiply node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Long arithmetic wraps on overflow just like int arithmetic; nothing moves to double.
        return longValue(node.getLeft()) * longValue(node.getRight());
    }

    @Override
    public Object visit(final LongDivide node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final long left = longValue(node.getLeft()), right = longValue(node.getRight());
        // The same zero check as for int, for both division and remainder.
        if(right == 0)
            throw new RuntimeSemanticException("Division by zero");
        return left / right;
    }

    @Override
    public Object visit(final LongModulo node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        final long left = longValue(node.getLeft()), right = longValue(node.getRight());
        if(right == 0)
            throw new RuntimeSemanticException("Division by zero");
        return left % right;
    }

    @Override
    public Object visit(final LongEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) == longValue(node.getRight());
    }

    @Override
    public Object visit(final LongNotEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) != longValue(node.getRight());
    }

    @Override
    public Object visit(final LongLessThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) < longValue(node.getRight());
    }

    @Override
    public Object visit(final LongGreaterThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) > longValue(node.getRight());
    }

    @Override
    public Object visit(final LongLessOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(node.getLeft()) <= longValue(node.getRight());
    }

    @Override
    public Object visit(final FloatAdd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) + floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatSubtract node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) - floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatMultiply node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) * floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatDivide node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // No zero check for float: IEEE rules apply, so 1.0f / 0.0f gives Infinity and 0.0f / 0.0f
        // gives NaN.
        return floatValue(node.getLeft()) / floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatModulo node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // A remainder by 0.0f gives NaN rather than an error.
        return floatValue(node.getLeft()) % floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Exact comparison of the two float values; NaN == NaN is false.
        return floatValue(node.getLeft()) == floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatNotEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) != floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatLessThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) < floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatGreaterThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) > floatValue(node.getRight());
    }

    @Override
    public Object visit(final FloatLessOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return floatValue(node.getLeft()) <= floatValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleAdd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) + doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleSubtract node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) - doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleMultiply node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) * doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleDivide node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // As for float, division by zero gives an infinity or NaN instead of an error.
        return doubleValue(node.getLeft()) / doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleModulo node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) % doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Exact comparison, so 0.1 + 0.2 == 0.3 is false in double arithmetic.
        return doubleValue(node.getLeft()) == doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleNotEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) != doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleLessThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) < doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleGreaterThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) > doubleValue(node.getRight());
    }

    @Override
    public Object visit(final DoubleLessOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return doubleValue(node.getLeft()) <= doubleValue(node.getRight());
    }

    @Override
    public Object visit(final StringConcat node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Both sides must already be strings. specialize has already turned mixed operands into
        // text nodes.
        return stringValue(node.getLeft()) + stringValue(node.getRight());
    }

    @Override
    public Object visit(final StringEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Compares the contents with equals, not by identity.
        return stringValue(node.getLeft()).equals(stringValue(node.getRight()));
    }

    @Override
    public Object visit(final StringNotEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return !stringValue(node.getLeft()).equals(stringValue(node.getRight()));
    }

    @Override
    public Object visit(final StringLessThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // compareTo orders by UTF-16 code unit, so "B" < "a" is true and "10" < "9" is true.
        return stringValue(node.getLeft()).compareTo(stringValue(node.getRight())) < 0;
    }

    @Override
    public Object visit(final StringGreaterThan node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return stringValue(node.getLeft()).compareTo(stringValue(node.getRight())) > 0;
    }

    @Override
    public Object visit(final StringLessOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return stringValue(node.getLeft()).compareTo(stringValue(node.getRight())) <= 0;
    }

    @Override
    public Object visit(final StringGreaterOrEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return stringValue(node.getLeft()).compareTo(stringValue(node.getRight())) >= 0;
    }

    @Override
    public Object visit(final StringContains node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return stringValue(node.getLeft()).contains(stringValue(node.getRight()));
    }

    @Override
    public Object visit(final BooleanAnd node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Not short-circuiting: both sides are evaluated, unlike LogicalAnd.
        return booleanValue(node.getLeft()) & booleanValue(node.getRight());
    }

    @Override
    public Object visit(final BooleanOr node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Not short-circuiting: both sides are evaluated, unlike LogicalOr.
        return booleanValue(node.getLeft()) | booleanValue(node.getRight());
    }

    @Override
    public Object visit(final BooleanXor node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Also used by specialize for != on two booleans, since the two operators agree on
        // booleans.
        return booleanValue(node.getLeft()) ^ booleanValue(node.getRight());
    }

    @Override
    public Object visit(final BooleanEquals node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return booleanValue(node.getLeft()) == booleanValue(node.getRight());
    }

    @Override
    public Object visit(final IntToLong node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return (long)intValue(node.getOperand());
    }

    @Override
    public Object visit(final IntToFloat node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return (float)intValue(node.getOperand());
    }

    @Override
    public Object visit(final IntToDouble node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return (double)intValue(node.getOperand());
    }

    @Override
    public Object visit(final LongToInt node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Keeps the low 32 bits: Long 4294967297 gives 1.
        return (int)longValue(node.getOperand());
    }

    @Override
    public Object visit(final LongToDouble node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Exact up to 2^53 in magnitude; larger longs round to the nearest double.
        return (double)longValue(node.getOperand());
    }

    @Override
    public Object visit(final FloatToDouble node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return (double)floatValue(node.getOperand());
    }

    @Override
    public Object visit(final DoubleToFloat node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Rounds to the nearest float; values beyond float range become infinities.
        return (float)doubleValue(node.getOperand());
    }

    @Override
    public Object visit(final DoubleToInt node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Truncates toward zero and saturates, as Java casts do: 2.9 gives 2, -2.9 gives -2, 1e10
        // gives 2147483647, NaN gives 0.
        return (int)doubleValue(node.getOperand());
    }

    @Override
    public Object visit(final DoubleToLong node) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Truncates toward zero and saturates at the long range, with NaN giving 0.
        return (long)doubleValue(node.getOperand());
    }

    // ---------------------------------------------------------------- values

    private Object value(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Every child evaluation goes through here, so checked errors keep their declared types;
        // the typed helpers below add a type check on the result.
        return expression.accept(this);
    }

    private List<Object> values(final List<Expression> expressions) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Evaluates the expressions left to right into a new, mutable list.
        final List<Object> values = new ArrayList<>(expressions.size());
        for(final Expression expression : expressions)
            values.add(value(expression));
        return values;
    }

    private static <T> T typed(final Object value, final Class<T> type, final String name) throws BadTypeCastException
    {
        // An exact boxed-type check with no widening, so an Integer where a long is wanted fails.
        // Null fails with "found null".
        if(!type.isInstance(value))
            throw new BadTypeCastException("Expected " + name + " but found " + typeName(value));
        return type.cast(value);
    }

    private int intValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return typed(value(expression), Integer.class, "an int");
    }

    private long longValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return longValue(value(expression));
    }

    private static long longValue(final Object value) throws BadTypeCastException
    {
        // Also used for indexes and shift counts that are not Integers, so any other type there
        // raises BadTypeCastException.
        return typed(value, Long.class, "a long");
    }

    private float floatValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return typed(value(expression), Float.class, "a float");
    }

    private double doubleValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return typed(value(expression), Double.class, "a double");
    }

    private String stringValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return typed(value(expression), String.class, "a string");
    }

    private boolean booleanValue(final Expression expression) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return typed(value(expression), Boolean.class, "a boolean");
    }

    private static String typeName(final Object value)
    {
        if(value == null)
            return "null";
        // A reverse lookup in BUILTIN_TYPES, so messages say int or string rather than Integer or
        // String; other classes give their simple name, such as ArrayList.
        for(final Map.Entry<String, Class<?>> builtin : BUILTIN_TYPES.entrySet())
            if(builtin.getValue() == value.getClass())
                return builtin.getKey();
        return value.getClass().getSimpleName();
    }

    private static boolean isInstance(final Object type, final Object value)
    {
        // False for any type value that is not a Class.
        return type instanceof Class && ((Class<?>)type).isInstance(value);
    }

    // ---------------------------------------------------------------- members and elements

    /**
     * A map's entry, or the value of a public getter: `name()`, `getName()` or `isName()`, where a
     * snake_case name is also tried in camelCase. NO_MEMBER when there is none.
     */
    private Object member(final Object target, final String name)
    {
        // A map answers for the keys it contains, even when the value is null; getters are never
        // searched on maps.
        if(target instanceof Map)
            return ((Map<?, ?>)target).containsKey(name) ? ((Map<?, ?>)target).get(name) : NO_MEMBER;
        final String camel = camelCase(name);
        final String capital = Character.toUpperCase(camel.charAt(0)) + camel.substring(1);
        // Candidates are tried name by name, the exact name first: for start_time the order is
        // start_time(), startTime(), getStartTime(), isStartTime(). The name must be non-empty,
        // since its first character is upper-cased.
        final Method getter = findMethod(target.getClass(), 0, name, camel, "get" + capital, "is" + capital);
        if(getter == null)
            return NO_MEMBER;
        // invoke may throw a Failure or the getter's own unchecked exception.
        return invoke(getter, target, new ArrayList<>());
    }

    private void setMember(final Object target, final String name, final Object value) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        if(target == null)
            throw new MemberAccessOnNullObjectException("Member '" + name + "' of null");
        // A map accepts any key, so assigning to a new member of a map adds an entry.
        if(target instanceof Map)
        {
            ((Map<Object, Object>)target).put(name, value);
            return;
        }
        final String camel = camelCase(name);
        // Only a public one-parameter setX method counts. coerce converts a numeric argument, so
        // assigning Integer 3 to a double property passes 3.0.
        final Method setter = findMethod(target.getClass(), 1, "set" + Character.toUpperCase(camel.charAt(0)) + camel.substring(1));
        if(setter == null)
            throw new ValueCannotBeChangedException("Member '" + name + "' of " + typeName(target) + " cannot be changed");
        invoke(setter, target, Arrays.asList(value));
    }

    private static Object element(final Object target, final Object index) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        if(target == null)
            throw new MemberAccessOnNullObjectException("Index into null");
        // A missing map key gives null, not an error, and any value can be a key, because get runs
        // before any index check.
        if(target instanceof Map)
            return ((Map<?, ?>)target).get(index);
        // size() rejects any target that cannot be indexed, before checkedIndex runs.
        final int size = size(target);
        final int i = checkedIndex(index, size);
        if(target instanceof List)
            return ((List<?>)target).get(i);
        // A string element comes back as a Character.
        if(target instanceof String)
            return ((String)target).charAt(i);
        // Elements of primitive arrays come back boxed, as Array.get returns them.
        return Array.get(target, i);
    }

    private static void setElement(final Object target, final Object index, final Object value) throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        if(target == null)
            throw new MemberAccessOnNullObjectException("Index into null");
        if(target instanceof Map)
            ((Map<Object, Object>)target).put(index, value);
        else if(target instanceof String)
            throw new ValueCannotBeChangedException("The characters of a string cannot be changed");
        else
        {
            // Only existing positions can be set; a list does not grow, so index 3 on a list of 3
            // is out of range.
            final int i = checkedIndex(index, size(target));
            if(target instanceof List)
                ((List<Object>)target).set(i, value);
            else
                Array.set(target, i, value);
        }
    }

    private static int size(final Object target) throws RuntimeSemanticException
    {
        if(target instanceof List)
            return ((List<?>)target).size();
        if(target instanceof String)
            return ((String)target).length();
        if(target.getClass().isArray())
            return Array.getLength(target);
        throw new RuntimeSemanticException(typeName(target) + " cannot be indexed");
    }

    private static int checkedIndex(final Object index, final int size)
        throws BadTypeCastException, IndexedMemberAccessOutOfRangeException
    {
        // The range is checked on the long value before narrowing, so Long 4294967296 is rejected
        // instead of wrapping to 0. Index types other than Integer and Long raise
        // BadTypeCastException through longValue.
        final long i = index instanceof Integer ? (Integer)index : longValue(index);
        if(i < 0 || i >= size)
            throw new IndexedMemberAccessOutOfRangeException("Index " + i + " is out of range for size " + size);
        return (int)i;
    }

    // ---------------------------------------------------------------- calls

    private Object call(final Function function, final List<Object> arguments)
    {
        // Passes this evaluator as the context. A Closure reports checked errors as Failure, which
        // evaluate unwraps.
        return function.evaluate(arguments, this);
    }

    private static Function callable(final Object value, final String name) throws RuntimeSemanticException
    {
        // Null is not a function either. The message uses the given name, which is "callee" for a
        // call on an arbitrary expression.
        if(!(value instanceof Function))
            throw new RuntimeSemanticException("'" + name + "' is " + typeName(value) + ", not a function");
        return (Function)value;
    }

    private static String camelCase(final String name)
    {
        // Each underscore after the first character is dropped and upper-cases the next character.
        // start_time gives startTime, a__b gives aB, a trailing underscore disappears, and a
        // leading underscore is kept, so _x stays _x.
        final StringBuilder camel = new StringBuilder();
        boolean upper = false;
        for(final char c : name.toCharArray())
        {
            if(c == '_' && camel.length() > 0)
                upper = true;
            else
            {
                camel.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return camel.toString();
    }

    /**
     * A public instance method with one of the names and that many parameters, looked up on the
     * public classes and interfaces of the type so that it can be called.
     */
    private static Method findMethod(final Class<?> type, final int parameters, final String... names)
    {
        // Collects the class chain from the type upward, then every interface of those classes,
        // recursively; the LinkedHashSet keeps that order and drops repeats.
        final Set<Class<?>> types = new LinkedHashSet<>();
        for(Class<?> c = type; c != null; c = c.getSuperclass())
            types.add(c);
        // Iterates over a copy, because addInterfaces adds to the set during the loop.
        for(final Class<?> c : new ArrayList<>(types))
            addInterfaces(c, types);
        for(final String name : names)
        {
            for(final Class<?> c : types)
            {
                // Methods are taken only from public types. Invoking a public method through a
                // Method of a non-public class fails with IllegalAccessException, so such a
                // class's methods are found through its public superclass or interface instead.
                if(!Modifier.isPublic(c.getModifiers()))
                    continue;
                // The first match in name order wins. Among overloads with the same parameter
                // count, the choice follows getMethods order, not argument types.
                for(final Method method : c.getMethods())
                    if(method.getName().equals(name) && method.getParameterCount() == parameters
                       && !Modifier.isStatic(method.getModifiers()))
                        return method;
            }
        }
        return null;
    }

    private static void addInterfaces(final Class<?> type, final Set<Class<?>> types)
    {
        for(final Class<?> i : type.getInterfaces())
            if(types.add(i))
                addInterfaces(i, types);
    }

    private static Object invoke(final Method method, final Object target, final List<Object> arguments)
    {
        try
        {
            // Numbers are converted to the parameter types before the call.
            return method.invoke(target, coerce(method.getParameterTypes(), arguments));
        }
        catch(final InvocationTargetException e)
        {
            // An exception thrown by the called method comes out as itself when it is unchecked;
            // see unchecked().
            throw unchecked(e.getCause());
        }
        catch(final IllegalAccessException | IllegalArgumentException e)
        {
            // Wrong argument types, such as a string for an int parameter or null for a primitive
            // one, become a BadTypeCastException carried in a Failure.
            throw new Failure(new BadTypeCastException("Cannot call " + method.getName() + " with " + arguments + ": " + e.getMessage()));
        }
    }

    /**
     * Numbers passed to a parameter of another numeric type are converted to it.
     */
    private static Object[] coerce(final Class<?>[] types, final List<Object> arguments)
    {
        // toArray gives a new array, so the caller's list is left as it is. types must have at
        // least as many entries as there are arguments, which the callers' arity checks ensure.
        final Object[] coerced = arguments.toArray();
        for(int i = 0; i < coerced.length; i++)
        {
            if(!(coerced[i] instanceof Number))
                continue;
            final Number n = (Number)coerced[i];
            final Class<?> t = types[i];
            // Java's Number conversions apply: Double 2.7 for an int parameter becomes 2, and a
            // Long beyond the int range keeps its low bits. Parameters of other types, such as
            // Object or Number, get the value unchanged.
            if(t == int.class || t == Integer.class)
                coerced[i] = n.intValue();
            else if(t == long.class || t == Long.class)
                coerced[i] = n.longValue();
            else if(t == float.class || t == Float.class)
                coerced[i] = n.floatValue();
            else if(t == double.class || t == Double.class)
                coerced[i] = n.doubleValue();
        }
        return coerced;
    }

    private static RuntimeException unchecked(final Throwable cause)
    {
        // Runtime exceptions keep their identity. This includes a Failure from a closure that the
        // called Java code invoked, which evaluate then unwraps. An Error is rethrown right here,
        // and a checked cause is wrapped in IllegalStateException.
        if(cause instanceof RuntimeException)
            return (RuntimeException)cause;
        if(cause instanceof Error)
            throw (Error)cause;
        return new IllegalStateException(cause);
    }

    // ---------------------------------------------------------------- frames, closures, signals

    /**
     * The variables of a block, loop or lambda call, inside those of the enclosing one.
     */
    private static final class Frame
    {
        /**
         * Names may be bound to null; find() uses containsKey, so such a name still counts as
         * declared.
         */
        final Map<String, Object> variables = new HashMap<>();
        /**
         * Null only for the root frame.
         */
        final Frame parent;

        Frame(final Frame parent)
        {
            this.parent = parent;
        }

        Frame find(final String name)
        {
            // Walks outward, and the first frame holding the name wins; this is what makes inner
            // declarations shadow outer ones.
            for(Frame f = this; f != null; f = f.parent)
                if(f.variables.containsKey(name))
                    return f;
            return null;
        }
    }

    /**
     * The value of a lambda: calling it binds the parameters in a frame inside the one the lambda
     * was made in, and evaluates the body (a `return` there ends the call).
     */
    private final class Closure implements Function
    {
        private final LambdaExpression lambda;
        private final Frame captured;

        Closure(final LambdaExpression lambda, final Frame captured)
        {
            this.lambda = lambda;
            this.captured = captured;
        }

        @Override
        public Object evaluate(final List arguments, final EvaluationContext context)
        {
            final List<String> parameters = this.lambda.getParameters();
            // Arity is checked before the frame is switched. A mismatch is a
            // RuntimeSemanticException carried as a Failure.
            if(arguments.size() != parameters.size())
                throw new Failure(new RuntimeSemanticException(
                    "The function takes " + parameters.size() + " arguments, not " + arguments.size()));
            final Frame saved = ExpressionEvaluator.this.frame;
            // The call frame's parent is the frame captured when the lambda was evaluated, not the
            // caller's, so the caller's locals are not visible inside. The parameters are bound in
            // the new frame before the body runs.
            ExpressionEvaluator.this.frame = new Frame(this.captured);
            for(int i = 0; i < parameters.size(); i++)
                ExpressionEvaluator.this.frame.variables.put(parameters.get(i), arguments.get(i));
            try
            {
                // Without a return, the value of the body is the result.
                return value(this.lambda.getBody());
            }
            catch(final Return result)
            {
                return result.value;
            }
            catch(final Jump jump)
            {
                // A break or continue not caught by a loop inside the body stops at the call
                // boundary as an error; it never reaches a loop around the call.
                throw new Failure(new RuntimeSemanticException(jump.getMessage()));
            }
            catch(final ExpressionEvaluationException e)
            {
                // This evaluate declares no checked exceptions, so checked errors leave as a
                // Failure for the outer evaluate to unwrap.
                throw new Failure(e);
            }
            finally
            {
                // Restores the caller's frame on every exit path, including a Failure or an
                // exception from invoked Java code.
                ExpressionEvaluator.this.frame = saved;
            }
        }
    }

    /**
     * Carries a checked evaluation error through a visit or a function that cannot declare it.
     */
    private static final class Failure extends RuntimeException
    {
        final ExpressionEvaluationException exception;

        Failure(final ExpressionEvaluationException exception)
        {
            // Copies the message and cause from the wrapped error, and disables suppression and
            // the stack trace, because the object only carries the error to a catch in evaluate.
            super(exception.getMessage(), exception, false, false);
            this.exception = exception;
        }
    }

    /**
     * Unwinds a return to the nearest closure call or to evaluate. Loops do not catch it, because
     * it is not a Jump.
     */
    private static final class Return extends RuntimeException
    {
        final Object value;

        Return(final Object value)
        {
            // No stack trace is filled in, so each return stays cheap to throw.
            super(null, null, false, false);
            this.value = value;
        }
    }

    /**
     * A break when isBreak is true, a continue otherwise. The message is used only when the Jump
     * escapes every loop.
     */
    private static final class Jump extends RuntimeException
    {
        final boolean isBreak;

        Jump(final boolean isBreak)
        {
            super((isBreak ? "break" : "continue") + " outside a loop", null, false, false);
            this.isBreak = isBreak;
        }
    }
}
