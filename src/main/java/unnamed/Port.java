/*
 * Describes one component port and its layout slots. The constructor fixes name, kind, direction,
 * value type, channel count, default and change handler. The owning component later fills in the
 * channel index, offset and event index through the setters. resolve checks the port, writeTo
 * prints it back as source text, and the static factories build 32-bit float ports from a
 * SignalType.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An input or output of a component: audio channels, a value, or a stream of events. The owning
 * component assigns its channel, event and buffer indices.
 */
public class Port extends Element
{
    private final String name;
    private final PortType portType;
    private final boolean input;
    private final Type valueType;
    private final int channelCount;
    private final Expression defaultValue;
    private final Block changeHandler;
    /**
     * These three start at 0 and stay 0 until the owning component sets them.
     */
    private int channelIndex;
    private int offset;
    private int eventIndex;

    public Port(String name, PortType portType, boolean input, Type valueType, int channelCount,
            Expression defaultValue, Block changeHandler)
    {
        this.name = name;
        this.portType = portType;
        this.input = input;
        this.valueType = valueType;
        this.channelCount = channelCount;
        this.defaultValue = defaultValue;
        this.changeHandler = changeHandler;
    }

    public String getName()
    {
        return name;
    }

    public PortType getPortType()
    {
        return portType;
    }

    public boolean isInput()
    {
        return input;
    }

    public Type getValueType()
    {
        return valueType;
    }

    public int getChannelCount()
    {
        return channelCount;
    }

    /**
     * A port with one channel is a scalar; two or more make it an array, which writeTo prints as
     * name[count].
     */
    public boolean isArray()
    {
        return channelCount > 1;
    }

    public Expression getDefaultValue()
    {
        return defaultValue;
    }

    public Block getChangeHandler()
    {
        return changeHandler;
    }

    /**
     * Event inputs, and value inputs with a change handler, are handled at the sample of each event.
     */
    public boolean isEventDriven()
    {
        // && binds tighter than ||, so the change handler matters only for VALUE. An EVENT input
        // is always event driven, a VALUE input only when it has a handler, and no output ever is.
        return input && (portType == PortType.EVENT || portType == PortType.VALUE && changeHandler != null);
    }

    public int getByteSize()
    {
        // The size of one value of valueType, not multiplied by channelCount.
        return valueType.getSize();
    }

    public Type getEventBufferType()
    {
        return ComponentFactory.eventBufferType();
    }

    public void setChannelIndex(int channelIndex)
    {
        this.channelIndex = channelIndex;
    }

    public int getChannelIndex()
    {
        return channelIndex;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public void setEventIndex(int eventIndex)
    {
        this.eventIndex = eventIndex;
    }

    public int getEventIndex()
    {
        return eventIndex;
    }

    /**
     * Audio ports carry scalar samples; every port has at least one channel.
     */
    public void resolve() throws ResolveException
    {
        // The channel check runs first, so a port with zero channels fails on that even when its
        // audio value type is also wrong.
        if (channelCount < 1)
            throw new ResolveException(this, "port " + name + " has no channels");
        if (portType == PortType.AUDIO && !(valueType instanceof ScalarType))
            throw new ResolveException(this, "audio port " + name + " must carry scalar samples");
    }

    public void writeTo(IndentingWriter out)
    {
        // Writes the direction, the lowercase kind, the type, then name or name[count]. An
        // optional = default follows, and the line ends with either the handler block on the next
        // line or a semicolon.
        out.write((input ? "input " : "output ") + portType.name().toLowerCase() + " ");
        valueType.print(out);
        out.write(" " + name + (channelCount > 1 ? "[" + channelCount + "]" : ""));
        if (defaultValue != null) {
            out.write(" = ");
            defaultValue.print(out);
        }
        if (changeHandler != null) {
            out.writeLine("");
            changeHandler.print(out);
        } else
            out.writeLine(";");
    }

    /**
     * A device's input port carrying the given signal, named after it (e.g. "stereo_in").
     */
    public static Port input(SignalType type)
    {
        return namedInput(type.name().toLowerCase() + "_in", type);
    }

    public static Port namedInput(String name, SignalType type)
    {
        // Ports made here are 32-bit float with no default and no handler, so they are event
        // driven only when the signal's port type is EVENT.
        return new Port(name, type.getPortType(), true, new FloatType(32), type.getChannelCount(), null, null);
    }

    public static Port output(SignalType type)
    {
        // Like namedInput, but the port is an output named with _out, so isEventDriven is false
        // for it.
        return new Port(type.name().toLowerCase() + "_out", type.getPortType(), false, new FloatType(32), type.getChannelCount(), null, null);
    }
}
