/*
 * Call expression node. resolve binds the callee and arguments in the call's scope. check finds
 * the target function, matches the argument count and types and inserts conversions. evaluate then
 * emits the IR call instruction. check must run before evaluate, since evaluate reads the function
 * that check stores.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A function call. Calling a member function through a component member passes that member as this.
 */
public class Call extends Expression
{
    private final Expression callee;
    private final List args;
    private Function function;

    public Call(Expression callee, List args)
    {
        this.callee = callee;
        this.args = new ArrayList(args);
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        if (callee instanceof MemberAccess)
            callee.resolve(scope);
        else if (callee instanceof Identifier)
            ((Identifier) callee).resolve(scope);
        for (Object a : args)
            ((Expression) a).resolve(scope);
    }

    public void check() throws CheckException
    {
        // For a member call the function's first parameter is the object, so argument i matches
        // parameter i + first and the count needs one extra.
        Element target;
        int first = 0;
        if (callee instanceof MemberAccess) {
            callee.check();
            target = ((MemberAccess) callee).getTarget();
            first = 1;
        } else
            target = ((Identifier) callee).getSymbol();
        if (!(target instanceof Function))
            throw new CheckException(this, callee + " is not a function");
        function = (Function) target;
        List params = function.getParams();
        // E.g. a member function with parameters (self, x, y) called with two arguments passes,
        // since 3 == 2 + 1; on a mismatch the message reports 2 arguments.
        if (params.size() != args.size() + first)
            throw new CheckException(this, function.getName() + " takes " + (params.size() - first) + " arguments");
        for (int i = 0; i < args.size(); i++) {
            Expression a = (Expression) args.get(i);
            a.check();
            Type expected = ((Parameter) params.get(i + first)).getValueType();
            if (!expected.isAssignableFrom(a.getType()))
                throw new TypeMismatchException(a, expected);
            // An argument that is assignable but of a different type is wrapped in a Cast and
            // folded, so a literal argument becomes a literal of the parameter type.
            if (!expected.equals(a.getType()))
                args.set(i, new Cast(a, expected).simplifyExpression());
        }
    }

    Type getType()
    {
        // Before check the function is unknown, and the type reads as void.
        return function != null ? function.getValueType() : VoidType.instance();
    }

    public void print(IndentingWriter writer)
    {
        callee.print(writer);
        writer.write("(");
        for (int i = 0; i < args.size(); i++) {
            if (i > 0)
                writer.write(", ");
            ((Expression) args.get(i)).print(writer);
        }
        writer.write(")");
    }

    public Operand evaluate(CodeGen codeGen)
    {
        StringBuilder call = new StringBuilder();
        if (callee instanceof MemberAccess) {
            // The member's base object goes first in the argument text, to fill the extra leading
            // parameter.
            call.append(((MemberAccess) callee).evaluateBase(codeGen));
        }
        for (Object o : args) {
            Expression a = (Expression) o;
            a.generate(codeGen);
            call.append(call.length() > 0 ? ", " : "").append(a.getResult());
        }
        String instruction = "call " + getType().getIrName() + " @" + function.getName() + "(" + call + ")";
        // A void call has no value, so it is emitted without a result name and result stays null.
        if (getType() instanceof VoidType) {
            codeGen.emit(instruction);
            result = null;
        } else
            result = codeGen.emit(getType().getIrName(), instruction);
        return result;
    }

    public Expression copyExpression()
    {
        List copies = new ArrayList();
        for (Object a : args)
            copies.add(((Expression) a).copyExpression());
        Call copy = new Call(callee.copyExpression(), copies);
        copy.setInfo(getInfo());
        return copy;
    }
}
