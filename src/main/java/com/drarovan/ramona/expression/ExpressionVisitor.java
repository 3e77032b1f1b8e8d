/*
 * Declares a visitor contract in which each node type listed here has its own `visit` overload
 * returning `Object`, so one implementing class holds the handling for all of those node kinds and
 * decides what each visit yields. Java chooses among these overloads by the argument's static type
 * at compile time, so a node's runtime class matters only if the call site names that class. Most
 * overloads declare the same six exceptions from the eval package, which lets an implementation of
 * one overload call `visit` on child nodes and let those exceptions pass through. A few overloads
 * declare fewer exceptions or one more. With no default methods, every implementer must supply
 * every overload, so adding a node type means adding an overload here and a method in each
 * implementation.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

import unnamed.DoubleToLong;
import unnamed.DoubleAdd;
import unnamed.DoubleModulo;
import unnamed.DoubleLessThan;
import unnamed.DoubleNotEquals;
import unnamed.DoubleLessOrEquals;
import unnamed.DoubleGreaterThan;
import unnamed.DoubleDivide;
import unnamed.DoubleSubtract;
import unnamed.DoubleEquals;
import unnamed.DoubleMultiply;
import unnamed.ShiftLeft;
import unnamed.DoubleToFloat;
import unnamed.DoubleToInt;
import unnamed.FloatAdd;
import unnamed.FloatModulo;
import unnamed.FloatLessThan;
import unnamed.BitwiseNot;
import unnamed.BitwiseXor;
import unnamed.LongAdd;
import unnamed.LongModulo;
import unnamed.LongLessThan;
import unnamed.LongNotEquals;
import unnamed.LongLessOrEquals;
import unnamed.LongGreaterThan;
import unnamed.LongDivide;
import unnamed.LongSubtract;
import unnamed.LongEquals;
import unnamed.LongMultiply;
import unnamed.BooleanEquals;
import unnamed.BooleanXor;
import unnamed.LongToDouble;
import unnamed.BooleanOr;
import unnamed.NumberToString;
import unnamed.StringToNumber;
import unnamed.IntToFloat;
import unnamed.BitwiseAnd;
import unnamed.LongToInt;
import unnamed.StringConcat;
import unnamed.StringLessThan;
import unnamed.StringNotEquals;
import unnamed.FloatNotEquals;
import unnamed.FloatLessOrEquals;
import unnamed.FloatGreaterThan;
import unnamed.FloatDivide;
import unnamed.FloatSubtract;
import unnamed.FloatEquals;
import unnamed.FloatMultiply;
import unnamed.IntToDouble;
import unnamed.FloatToDouble;
import unnamed.BooleanAnd;
import unnamed.BitwiseOr;
import unnamed.IntAdd;
import unnamed.IntModulo;
import unnamed.IntLessThan;
import unnamed.IntNotEquals;
import unnamed.IntLessOrEquals;
import unnamed.IntGreaterThan;
import unnamed.IntDivide;
import unnamed.IntSubtract;
import unnamed.IntEquals;
import unnamed.IntMultiply;
import unnamed.ShiftRight;
import unnamed.UnsignedShiftRight;
import unnamed.IntToLong;
import unnamed.StringLessOrEquals;
import unnamed.StringGreaterThan;
import unnamed.StringEquals;
import unnamed.StringContains;
import unnamed.StringGreaterOrEquals;

/**
 * Node types imported from `unnamed` are the type-specific arithmetic, comparison, conversion,
 * bitwise and boolean nodes. Those not imported, such as `BlockExpression` or `CastExpression`,
 * resolve in this package. A single-type import shadows a same-named class of this package, so a
 * class named `BitwiseAnd` here would not be the one these overloads take.
 */
public interface ExpressionVisitor
{

    /**
     * With no throws clause, an implementation cannot declare any checked exception here. The
     * `Object` return still lets it hand back any value, null included.
     */
    Object visit(BreakStatement breakStatement);

    /**
     * The six types in this clause form the shared set for the evaluating overloads. An
     * implementation may declare a subset of them, but no further checked exception, so a new kind
     * of failure has to be added to the interface's clauses before any implementation can throw
     * it.
     */
    Object visit(BlockExpression blockExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Overload choice happens at compile time. An implementation that holds a child node in a
     * field typed as a supertype must cast it, or call an overload for that supertype. Passing the
     * field as it is compiles only if an overload for its declared type exists.
     */
    Object visit(IfExpression ifExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Like every overload here, a loop visit must return some `Object`, null included, even where
     * a caller ignores the result.
     */
    Object visit(WhileLoop whileLoop)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Shares the exact clause of `WhileLoop`, so code visiting either loop node needs the same
     * catch or declare handling.
     */
    Object visit(ForLoop forLoop)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Whatever this visit produces reaches the caller only as the `Object` return of this call.
     * The interface fixes no result type, so callers cast the result themselves.
     */
    Object visit(ReturnStatement returnStatement)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `IntegerLiteral`, `FloatLiteral`, `LongLiteral`, `DoubleLiteral`, `StringLiteral`,
     * `CharacterLiteral`, `BooleanLiteral`, `NullLiteral` and `ColorLiteral` are the literal
     * overloads, and none of them has a throws clause. A caller that only visits these nodes
     * therefore has no checked exception from them to handle.
     */
    Object visit(IntegerLiteral integerLiteral);

    /**
     * Declares the same clause as `Assignment`, so a caller that handles one of them can visit the
     * other without changing its catch blocks.
     */
    Object visit(VariableDeclaration variableDeclaration)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `FloatLiteral` and `DoubleLiteral` get separate overloads, so a float node and a double node
     * never reach the same method through this interface.
     */
    Object visit(FloatLiteral floatLiteral);

    /**
     * `Assignment`, `CompoundAssignment`, `IncrementExpression` and `DecrementExpression` are four
     * independent overloads, and none delegates to another here. A change in how one of them
     * writes a value has to be repeated in the others by each implementer.
     */
    Object visit(Assignment assignment)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Listed apart from `IntegerLiteral`, so a `LongLiteral` argument never resolves to the
     * integer overload, even though both carry whole numbers by their names.
     */
    Object visit(LongLiteral longLiteral);

    /**
     * `FunctionCall`, `MethodCall`, `ConstructorCall` and `CallExpression` each have their own
     * overload with the same clause. Code that dispatches one call form to another does so inside
     * the implementation, not through this interface.
     */
    Object visit(FunctionCall functionCall)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(MethodCall methodCall)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `ConditionalExpression` and `IfExpression` are separate overloads, so an implementation must
     * handle both even if it treats them alike.
     */
    Object visit(ConditionalExpression conditionalExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `LogicalAnd`, `LogicalOr` and `LogicalNot` come from this package, while `BooleanAnd`,
     * `BooleanOr`, `BooleanXor` and `BooleanEquals` are imported from `unnamed`. They are two
     * distinct families of overloads, and an implementer covers both.
     */
    Object visit(LogicalAnd logicalAnd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * No throws clause, so an implementation cannot signal a failure here through any checked
     * exception.
     */
    Object visit(StringLiteral stringLiteral);

    Object visit(LogicalOr logicalOr)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The only unary logical overload. Its clause matches the binary `LogicalAnd` and `LogicalOr`,
     * so a caller can treat all three the same when handling exceptions.
     */
    Object visit(LogicalNot logicalNot)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `BooleanLiteral` carries no throws clause, unlike the boolean operator nodes below, which
     * all declare the full six.
     */
    Object visit(BooleanLiteral booleanLiteral);

    /**
     * `ExpectedNumericValueInUnarayMinusException` appears in every throwing overload, not only
     * here. For example, an implementation of `visit(IntAdd)` whose operand is a `UnaryMinus` can
     * let that exception propagate without catching it.
     */
    Object visit(UnaryMinus unaryMinus)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Declares the full set, including `IndexedMemberAccessOutOfRangeException`. The plain
     * `MemberAccess` overload declares only the null-object exception, so the two member-access
     * forms differ in what callers must handle.
     */
    Object visit(IndexedMemberAccess indexedMemberAccess)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `ListExpression` and `MapExpression` have separate overloads with identical clauses, and a
     * visit of either returns a plain `Object` that callers must cast.
     */
    Object visit(ListExpression listExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(MapExpression mapExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The constructor-call overload shares the clause of the other call forms. Whatever object it
     * yields is returned as `Object`.
     */
    Object visit(ConstructorCall constructorCall)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The result type is `Object` here too, so whatever an implementation returns for a lambda is
     * opaque to callers until they cast it.
     */
    Object visit(LambdaExpression lambdaExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `CallExpression` is distinct from `FunctionCall` and `MethodCall` in overload resolution. A
     * node typed as `CallExpression` at the call site reaches this method, whatever its runtime
     * class.
     */
    Object visit(CallExpression callExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The `Object` return means any visit, not just this one, may yield null. Callers that unbox
     * or cast a visit result must allow for that.
     */
    Object visit(NullLiteral nullLiteral);

    Object visit(CharacterLiteral characterLiteral);

    /**
     * `InstanceOfExpression` declares the common clause. `CastExpression` further down declares
     * one more exception, so the two type-related nodes are not handled identically by callers.
     */
    Object visit(InstanceOfExpression instanceOfExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The compound form has its own overload and does not go through `visit(Assignment)` at the
     * interface level.
     */
    Object visit(CompoundAssignment compoundAssignment)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Pairs with `DecrementExpression` further down, and both carry the full clause.
     */
    Object visit(IncrementExpression incrementExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `BitwiseAnd`, `BitwiseOr`, `BitwiseXor`, `BitwiseNot`, `ShiftLeft`, `ShiftRight` and
     * `UnsignedShiftRight` are all imported from `unnamed`, so each of these overloads takes the
     * imported type, even if this package also has a class with the same name.
     */
    Object visit(BitwiseAnd bitwiseAnd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Declares only `MemberAccessOnNullObjectException`. An implementation that visits a child
     * through an overload with the full clause must deal with the other five here if they are
     * checked, since it may not declare them.
     */
    Object visit(MemberAccess memberAccess) throws MemberAccessOnNullObjectException;

    /**
     * `DoubleLiteral` sits among the literal overloads and, like them, has no throws clause.
     */
    Object visit(DoubleLiteral doubleLiteral);

    /**
     * Same imported family and clause as `BitwiseAnd`.
     */
    Object visit(BitwiseOr bitwiseOr)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Binary like `BitwiseAnd` and `BitwiseOr`. The only unary member of that imported family is
     * `BitwiseNot`.
     */
    Object visit(BitwiseXor bitwiseXor)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `OperatorExpression` is listed with the full exception set, like the evaluating nodes. The literal-style
     * overloads without a throws clause are different.
     */
    Object visit(OperatorExpression operatorExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Dispatch uses the argument's static type, not its runtime type. If one listed node type
     * extends another, such as a subclass of `OperatorExpression`, a call with an argument typed
     * as the parent reaches the parent's overload, not this one.
     */
    Object visit(DecrementExpression decrementExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The unary bitwise node, imported from `unnamed`, with the full clause like the binary ones.
     */
    Object visit(BitwiseNot bitwiseNot)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The shift overloads are three: `ShiftLeft`, `ShiftRight` and `UnsignedShiftRight`, all
     * imported from `unnamed`.
     */
    Object visit(ShiftLeft shiftLeft)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(ShiftRight shiftRight)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Kept apart from `ShiftRight`, so a node of either type resolves only to its own overload.
     */
    Object visit(UnsignedShiftRight unsignedShiftRight)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The conversion overloads are nine: `IntToLong`, `IntToFloat`, `IntToDouble`, `LongToInt`,
     * `LongToDouble`, `FloatToDouble`, `DoubleToFloat`, `DoubleToInt` and `DoubleToLong`.
     * `NumberToString` and `StringToNumber` are separate, and all of them carry the full clause.
     */
    Object visit(IntToLong intToLong)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntToFloat intToFloat)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntToDouble intToDouble)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Has its own overload, so every implementer must handle `ParenthesizedExpression` explicitly,
     * even if only by passing work on.
     */
    Object visit(ParenthesizedExpression parenthesizedExpression)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Appears among the int overloads but belongs to the conversion group that starts with
     * `IntToLong`.
     */
    Object visit(LongToInt longToInt)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The int group has ten overloads: add, subtract, multiply, divide, modulo, equals,
     * not-equals, less-than, greater-than and less-or-equals. Each is a separate imported node
     * type, so none of them shares a method with the long, float or double groups.
     */
    Object visit(IntAdd intAdd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntSubtract intSubtract)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntMultiply intMultiply)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntDivide intDivide)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntModulo intModulo)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * An int comparison overload declares the same clause as the int arithmetic ones, so both
     * kinds are handled alike by callers.
     */
    Object visit(IntEquals intEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntNotEquals intNotEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntLessThan intLessThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntGreaterThan intGreaterThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(IntLessOrEquals intLessOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The long group mirrors the int group's ten overloads, one for each of the same operations.
     */
    Object visit(LongAdd longAdd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongSubtract longSubtract)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongMultiply longMultiply)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongDivide longDivide)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongModulo longModulo)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongEquals longEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongNotEquals longNotEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongLessThan longLessThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongGreaterThan longGreaterThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(LongLessOrEquals longLessOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Belongs to the conversion group and widens toward the double overloads below.
     */
    Object visit(LongToDouble longToDouble)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The float group also has ten overloads, with the same operations as the int and long groups.
     */
    Object visit(FloatAdd floatAdd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatSubtract floatSubtract)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatMultiply floatMultiply)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatDivide floatDivide)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatModulo floatModulo)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatEquals floatEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatNotEquals floatNotEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatLessThan floatLessThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatGreaterThan floatGreaterThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(FloatLessOrEquals floatLessOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Belongs to the conversion group alongside `IntToDouble` and `LongToDouble`.
     */
    Object visit(FloatToDouble floatToDouble)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The double group closes the numeric families with ten overloads of its own.
     */
    Object visit(DoubleAdd doubleAdd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleSubtract doubleSubtract)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleMultiply doubleMultiply)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleDivide doubleDivide)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleModulo doubleModulo)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleEquals doubleEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleNotEquals doubleNotEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleLessThan doubleLessThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleGreaterThan doubleGreaterThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleLessOrEquals doubleLessOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The string group has eight overloads: concat, equals, not-equals, less-than, greater-than,
     * less-or-equals, greater-or-equals and contains. Only this group has a greater-or-equals and
     * a contains node.
     */
    Object visit(StringConcat stringConcat)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringEquals stringEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringNotEquals stringNotEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringLessThan stringLessThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringGreaterThan stringGreaterThan)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringLessOrEquals stringLessOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * Specific to the string group. No numeric group above lists a node of this name.
     */
    Object visit(StringGreaterOrEquals stringGreaterOrEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringContains stringContains)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `DoubleToFloat`, `DoubleToInt` and `DoubleToLong` are the conversions that start from
     * double, and they complete the nine conversion overloads.
     */
    Object visit(DoubleToFloat doubleToFloat)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleToInt doubleToInt)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(DoubleToLong doubleToLong)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The only overload that also declares `UnknownTypeNameException`, which resolves in this
     * package because it is not imported. If that exception is checked, another overload that
     * visits a `CastExpression` must catch or wrap it, since no other clause lists it.
     */
    Object visit(CastExpression castExpression)
            throws UnknownTypeNameException, BadTypeCastException, ExpectedNumericValueInUnarayMinusException,
            IndexedMemberAccessOutOfRangeException, MemberAccessOnNullObjectException, RuntimeSemanticException,
            ValueCannotBeChangedException;

    /**
     * No throws clause. An implementation of this overload can report a failed lookup through its
     * return value or an unchecked exception, but not through a checked one.
     */
    Object visit(VariableReference variableReference);

    /**
     * `NumberToString` and `StringToNumber` cross between the number and string node families,
     * outside the nine numeric conversion overloads, and both declare the full clause.
     */
    Object visit(NumberToString numberToString)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(StringToNumber stringToNumber)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * `ThisReference`, `TypeReference` and `EnumConstant` have no throws clause, like the literal
     * overloads.
     */
    Object visit(ThisReference thisReference);

    Object visit(TypeReference typeReference);

    Object visit(EnumConstant enumConstant);

    /**
     * `ContinueStatement`, `LongLiteral` and `BreakStatement` are visited here without a throws
     * clause.
     */
    Object visit(ContinueStatement continueStatement);

    /**
     * The boolean group imported from `unnamed` has four overloads: and, or, xor and equals. It is
     * separate from the `LogicalAnd`, `LogicalOr` and `LogicalNot` overloads of this package.
     */
    Object visit(BooleanAnd booleanAnd)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(BooleanOr booleanOr)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(BooleanXor booleanXor)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    Object visit(BooleanEquals booleanEquals)
            throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
            MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException;

    /**
     * The last literal overload, with no throws clause. As with every overload here, an
     * implementing class fails to compile until it provides this method.
     */
    Object visit(ColorLiteral colorLiteral);
}
