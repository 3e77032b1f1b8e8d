package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the components that describe event data passed to and from a component's process.
 */
public class ComponentFactory
{
    /**
     * Built once and lazily, under the class lock in eventBufferType, then shared by every caller.
     */
    private static Component eventBuffer;

    /**
     * One event: the sample it falls on and, unless its type is void, its value.
     */
    public static Component createEventType(String name, Type valueType)
    {
        List elements = new ArrayList();
        elements.add(new VarDecl(IndexType.instance(), "sampleOffset", null));
        // A void event carries only its sample offset and has no value member.
        if (!(valueType instanceof VoidType))
            elements.add(new VarDecl(valueType, "event", null));
        return new Component(name, elements);
    }

    /**
     * The buffer of one event port: how many events it holds, the byte size of one, and the events.
     */
    static synchronized ComponentRef eventBufferType()
    {
        // The method is synchronized, so only one thread builds and publishes eventBuffer.
        if (eventBuffer == null) {
            List elements = new ArrayList();
            elements.add(new VarDecl(IndexType.instance(), "eventCount", null));
            elements.add(new VarDecl(IndexType.instance(), "eventDataSize", null));
            elements.add(new VarDecl(new TypeRef(PointerType.instance()), "events", null));
            Component c = new Component("event_buffer", elements);
            try {
                // Resolved in a fresh scope with no parent.
                c.bindContext(new Scope((Scope) null));
                c.resolve();
            } catch (ResolveException e) {
                // Resolve failure is turned into an unchecked error, since callers are not
                // expected to handle it.
                throw new IllegalStateException(e);
            }
            // Assigned only after resolve succeeds, so a failed build is retried on the next call
            // instead of caching a half-resolved component.
            eventBuffer = c;
        }
        return eventBuffer.getType();
    }
}
