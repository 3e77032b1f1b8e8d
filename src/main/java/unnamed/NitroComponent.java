/*
 * Turns a parsed component's elements into generated code: a constructor, a destructor, one or
 * more per-sample process variants and a main process entry that dispatches to them. bindContext
 * must run first because it creates the scopes that resolve and every generated function use.
 * resolve then sorts the elements into blocks, ports, declarations, functions and constants,
 * numbers the audio and event ports, registers symbols, builds one event type per event port,
 * reads attributes and finally builds the generated functions in that order. The port lists, the
 * event type lists and audioBitCount are shared state that the builder methods read, so those
 * builders only give correct output after resolve has filled them. bindParams, resolveAll and
 * writeTo then work on the functions that resolve stored.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class NitroComponent extends Component
{
    /**
     * At most one of each block is allowed; resolve stores the single instance and throws
     * DuplicateException when a second one is found.
     */
    private ProcessBlock processBlock;
    private InitBlock initBlock;
    private PostBlock postBlock;
    private EventBlock eventBlock;

    /**
     * Generated by resolve, so these stay null until resolve has run; writeTo and resolveAll check
     * for null, bindParams does not.
     */
    private Function constructorFunc;
    private Function processFunc;
    private Function destructorFunc;

    /**
     * One generated process function per bitmask of compressed audio input channels, in bitmask
     * order, so entry i is named by processNameFor(i); it holds a single entry when useSampleLoop
     * is false.
     */
    private List     sampleProcesses = new ArrayList();

    /**
     * Audio ports in element order; their channel indexes are the running channel totals assigned
     * in resolve.
     */
    private final List audioInputs = new ArrayList();
    private final List audioOutputs = new ArrayList();

    /**
     * Event and value ports in element order; a port's event index equals its position in its
     * list, which other code relies on when indexing the event type lists.
     */
    private final List eventInputs = new ArrayList();
    private final List eventOutputs = new ArrayList();

    private boolean hasValueInput = false;

    /**
     * Parallel to eventInputs and eventOutputs: entry i is the event type built for the port whose
     * event index is i.
     */
    private final List inputEventTypes = new ArrayList();
    private final List outputEventTypes = new ArrayList();

    /**
     * Type used for __sampleIndex, stride variables and the compressed mask, so the generated
     * index arithmetic shares one integer type.
     */
    private static final IndexType sampleIndexType = IndexType.instance();

    private static Consumer listener;

    // attributes
    private List     authors = new ArrayList();
    private boolean  stable = false;
    private String   icon = "";
    private String   description = "";
    /**
     * Child of context marked constant; ports and the generated process functions are bound here
     * rather than in context.
     */
    private Scope    constantScope;
    /**
     * Total channel count over all audio inputs, set in resolve; it is the number of bits in the
     * compressed mask and decides how many process variants exist.
     */
    private int      audioBitCount = 0;

    private String name = "";

    private boolean noAudioOptim = false;


    /**
     * The event block is created with no content here; bindContext binds it and resolve resolves
     * it before the event types are built.
     */
    NitroComponent(String name, List elements)
    {
        super(name, elements);
        assert name != null &&! name.isEmpty();
        eventBlock = new EventBlock(null);
    }


    @Override
    public void bindContext(Scope bind) throws BindException, DuplicateException
    {
        // Binding is allowed once; a second call trips the assertion when assertions are enabled.
        assert context == null;
        context = new Scope(bind);
        context.setOwner(this);

        // Ports are bound into constantScope while every other element is bound into context, and
        // all elements are marked as members first.
        constantScope = new Scope(context);
        constantScope.setConstant(true);

        for (Object o : elements)
        {
            Element e = (Element) o;
            e.setMember(true);
            if (o instanceof Port)
                e.bindContext(constantScope);
            else e.bindContext(context);
        }

        eventBlock.bindContext(context);
    }


    protected void readAttributes() throws AttributeException
    {
        for(Object o : attributes)
        {
            Attribute a = (Attribute) o;
            switch(a.getKey())
            {
                case "@stable":
                    stable = true;
                    break;

                case "@icon":
                    icon = ((StringAttribute) a).getValue();
                    break;

                case "@desc":
                    description = ((StringAttribute) a).getValue();
                    break;

                case "@author":
                    authors.add(((StringAttribute) a).getValue());
                    break;

                case "@name":
                    name = ((StringAttribute) a).getValue();
                    break;

                case "@no_audio_optim":
                    this.noAudioOptim = true;
                    break;

                default:
                    throw new AttributeException(a);
            }
        }
    }


    @Override
    public void resolve() throws ResolveException
    {
        /* audio input & output buffers */
        int ai  = 0;
        int aic = 0;

        int ao  = 0;
        int aoc = 0;

        // ai/ao count offsets across audio and event ports, while aic/aoc count only audio
        // channels. Example: a mono then a stereo audio input get channel index 0 and 1 and offset
        // 0 and 1, leaving aic at 3.
        for (int i = 0; i < elements.size(); i++)
        {
            Element elem = (Element) elements.get(i);
            if (elem instanceof ProcessBlock)
            {
                ProcessBlock b = (ProcessBlock) elem;
                if (processBlock != null) throw new DuplicateException(processBlock);
                processBlock = b;
            }
            else if (elem instanceof InitBlock)
            {
                InitBlock b = (InitBlock) elem;
                if (initBlock != null) throw new DuplicateException(elem);
                initBlock = b;
            }
            else if (elem instanceof PostBlock)
            {
                PostBlock b = (PostBlock) elem;
                if (postBlock != null) throw new DuplicateException(elem);
                postBlock = b;
            }
            else if (elem instanceof Port)
            {
                Port port = (Port) elem;
                port.resolve();

                // Audio ports get a channel index and an offset; every other port kind is treated
                // as an event port and gets an event index instead.
                if (port.getPortType() == PortType.AUDIO)
                    if (port.isInput())
                    {
                        port.setChannelIndex(aic);
                        port.setOffset(ai);

                        ai += port.getChannelCount();
                        aic += port.getChannelCount();

                        audioInputs.add(port);
                    }
                    else
                    {
                        port.setChannelIndex(aoc);
                        port.setOffset(ao);

                        ao += port.getChannelCount();
                        aoc += port.getChannelCount();

                        audioOutputs.add(port);
                    }
                else if (port.isInput())
                {
                    if (port.getPortType() == PortType.VALUE)
                    {
                        // A value input also becomes a member variable with the port's name, which
                        // the event process assigns incoming values into.
                        hasValueInput = true;

                        /* create direct buffer for values */
                        declarations.add(new VarDecl(port.getValueType(), port.getName(), null));
                    }

                    // The event index is taken before the add, so it equals the port's position in
                    // eventInputs.
                    port.setEventIndex(eventInputs.size());
                    port.setOffset(ai);
                    ai += port.getChannelCount();
                    eventInputs.add(port);
                }
                else
                {
                    port.setEventIndex(eventOutputs.size());
                    port.setOffset(ao);
                    ao += port.getChannelCount();
                    eventOutputs.add(port);
                    // A value output also gets a member buffer named by outportBufferName,
                    // initialised to the port's default value; buildMain aliases the port name to
                    // it.
                    if (port.getPortType() == PortType.VALUE)
                    {
                        /* output value buffer */
                        declarations.add(
                            new VarDecl(port.getValueType(), outportBufferName(port.getName()), port.getDefaultValue()));
                    }
                }
            }
            else if (elem instanceof VarDecl) declarations.add((VarDecl) elem);
            else if (elem instanceof Function) functions.add((Function) elem);
            else if (elem instanceof Constant) constants.add((Constant) elem);
            else throw new UnknownElementException(elem);
        }

        // Constants, then declarations, then functions go into the same symbols map, so a name
        // used twice across any of the three throws DuplicateException.
        for (Object constant : constants)
        {
            Constant c = (Constant) constant;
            context.getSymbolTable().register(c.getName(), c);
            c.setMember(true);
            c.resolve();
            if (symbols.containsKey(c.getName()))
                throw new DuplicateException(c);
            symbols.put(c.getName(), c);
        }

        // Includes the buffers generated above for value ports, so a value port whose name clashes
        // with another declaration is reported here.
        for (Object decl : declarations)
        {
            VarDecl v = (VarDecl) decl;
            context.getSymbolTable().register(v.getName(), v);
            v.setMember(true);
            v.resolve();
            if (symbols.containsKey(v.getName()))
                throw new DuplicateException(v);
            symbols.put(v.getName(), v);
        }

        eventBlock.resolve();
        // createEventTypes reads each event port's value type, so it must follow the event block's
        // resolve, and it must precede building the process functions, which cast event data to
        // these types.
        createEventTypes(); // <- needs resolvered event block

        for (Object function : functions)
        {
            Function f = (Function) function;
            f.setMember(true);
            f.setThisType(getType());
            f.resolve();
            if (symbols.containsKey(f.getName()))
                throw new DuplicateException(f);
            symbols.put(f.getName(), f);
        }

        // Attributes are read before the process variants are built because useSampleLoop depends
        // on noAudioOptim.
        readAttributes();

        /* constructor */
        constructorFunc = makeConstructor();
        // The constructor is built from the full declarations list, so it has to come after the
        // declaration loop above.
        constructorFunc.bindContext(context);
        constructorFunc.resolve();

        /* destructor */
        destructorFunc = makeDestructor();
        destructorFunc.bindContext(context);
        destructorFunc.resolve();

        /* process pointers */

        audioBitCount = countAudioChannels();
        // Computed as a long shift over the channel total. Example: a mono plus a stereo input
        // give audioBitCount 3 and 8 slots, producing process_0 through process_7.
        long maxSlots = 1L << audioBitCount;

        for(long i=0; i<maxSlots; i++)
        {
            /* per audio channel combination variants for eventblock */
            Function proc = buildProcessFor(context.buildEventPtr(), i);
            // Each variant is registered in the symbol table under its processNameFor name so the
            // switch in buildMain can call it.
            proc.bindContext(constantScope);
            proc.resolve();
            sampleProcesses.add(proc);
            context.getSymbolTable().register(proc.getName(), proc);

            // With four or more audio channels, or with @no_audio_optim, the loop stops after slot
            // 0 and a single variant handles every compression case through strides.
            if (!useSampleLoop()) break;
        }

        /* process entry */
        processFunc = buildMain(context.buildEventPtr());
        // The main entry is built last because its dispatch calls the variant names registered
        // above.
        processFunc.bindContext(constantScope);
        processFunc.resolve();
    }


    /**
     * Example: a port named gain gives "__value_outport_buffer_gain__"; resolve and buildMain both
     * use this to refer to the same member.
     */
    static public String outportBufferName(String portName)
    {
        return "__value_outport_buffer_" + portName + "__";
    }


    /**
     * Builds the constructor body in declaration order: a member with an initialiser gets
     * this.member = copy of it; a member whose type is a component reference gets a no-argument
     * call to that component's constructor when it has one; other members get no statement.
     */
    public Function makeConstructor()
    {
        List params = new ArrayList();
        params.add(makeThisParam());

        List statements = new ArrayList();

        for (Object o : declarations)
        {
            VarDecl decl = (VarDecl) o;
            if (decl.initValue != null)
            {
                /* set initial value of member */
                MemberAccess ma = new MemberAccess(new Identifier("this"), decl.getName());
                statements.add(new Assignment(ma, decl.initValue.copyExpression()));
            }
            else if (decl.type instanceof ComponentRef)
            {
                /* component reference */
                Component comp = ((ComponentRef) decl.type).getComponent();
                assert comp != null;
                Function ctor = comp.getConstructor();
                // A referenced component without a constructor contributes no call.
                if (ctor != null)
                {
                    MemberAccess ma = new MemberAccess(new Identifier(decl.getName()), ctor.getName());
                    statements.add(new Call(ma, new ArrayList()));
                }
            }
        }

        /* init block */
        if (initBlock != null)
            statements.add(initBlock.getBody());

        // The init block is appended after all member initialisation, so it sees initialised
        // members.
        Block body = new Block(new ArrayList(), statements);
        Function ctor = new Function(constructorName(), VoidType.instance(), params, body);
        ctor.setVisibility(Visibility.VISIBLE);
        ctor.setLinkage(Linkage.EXTERNAL);

        return ctor;
    }


    /**
     * Shared first parameter of every generated function: a reference to this component's type,
     * marked no-alias, no-capture, non-null, writable and 16-byte aligned.
     */
    Parameter makeThisParam()
    {
        Parameter p = new Parameter(new TypeRef(getType()), "this");
        p.setNoAlias(true);
        p.setNoCapture(true);
        p.setNonNull(true);
        p.setReadOnly(false);
        p.setAlignment(16);
        return p;
    }


    /**
     * Produces a destructor with only the this parameter and an empty body, so it has a name to
     * export and call.
     */
    public Function makeDestructor()
    {
        List params = new ArrayList();
        params.add(makeThisParam());

        List statements = new ArrayList();
        Block body = new Block(new ArrayList(), statements);
        Function ctor = new Function(destructorName(), VoidType.instance(), params, body);
        ctor.setVisibility(Visibility.VISIBLE);
        ctor.setLinkage(Linkage.EXTERNAL);

        return ctor;
    }
    

    /**
     * Builds a for loop with no initialiser that keeps incrementing __sampleIndex until it equals
     * limit, so it continues from whatever value __sampleIndex already holds. Each pass loads
     * audio inputs, runs a copy of the process block, then stores audio outputs at __sampleIndex.
     */
    public LoopStatement buildAudioAssign(long bits, Expression limit)
    {
        List body = new ArrayList();
        List locals = new ArrayList();

        for (Object o : audioInputs)
        {
            Port port = (Port) o;
            assert port.getByteSize() > 0;

            for (int i = 0; i < port.getChannelCount(); i++)
            {
                // In the sample-loop variant a channel whose bit is set in bits is treated as
                // compressed and is not reloaded, so it keeps the sample 0 value set by
                // buildInputs. Example: bits 2 skips channel 1 only.
                if (useSampleLoop() && (bits & (1 << (port.getChannelIndex() + i))) != 0L)
                    continue;

                ArrayAccess import_ =
                    new ArrayAccess(new Identifier("__audioInputs"), new IntLiteral(port.getChannelIndex() + i));
                Cast cast = new Cast(import_, new TypeRef(port.getValueType()));

                Expression index;

                /* check for compressed audio chunk */
                if (!useSampleLoop())
                    index = new Conditional(
                        new Identifier("__sampleIndex"), new Identifier(audioStrideName(port.getChannelIndex() + i)));
                else
                    index = new Identifier("__sampleIndex");

                ArrayAccess access = new ArrayAccess(cast, index);

                // A single-channel port is a scalar variable; a multi-channel port is an array
                // indexed by the channel offset i.
                if (port.getChannelCount() == 1)
                    body.add(new Assignment(new Identifier(port.getName()), access));
                else
                    body.add(new Assignment(new ArrayAccess(new Identifier(port.getName()), new IntLiteral(i)), access));
            }
        }

        // A copy is inserted so that each variant and each call site owns its own statement tree.
        if (processBlock != null)
            body.add(processBlock.body.copy());

        for (Object o : audioOutputs)
        {
            Port port = (Port) o;
            // Output channels are written through a byte buffer of the port's byte size, indexed
            // by __sampleIndex; isArray decides whether the source is the port variable or one of
            // its elements.
            BufferType bTemp = new BufferType(ByteType.instance(), new IntLiteral(port.getByteSize()));
            for (int i = 0; i < port.getChannelCount(); i++)
            {
                ArrayAccess export =
                    new ArrayAccess(new Identifier("__audioOutputs"), new IntLiteral(port.getChannelIndex() + i));
                Cast cast = new Cast(export, new TypeRef(bTemp));
                ArrayAccess access = new ArrayAccess(cast, new Identifier("__sampleIndex"));
                
                if (!port.isArray())
                    body.add(new Assignment(access, new Identifier(port.getName())));
                else
                    body.add(new Assignment(access, new ArrayAccess(new Identifier(port.getName()), new IntLiteral(i))));
            }
        }

        // The loop test is !=, so limit must not be below the starting __sampleIndex.
        NotEqual condition = new NotEqual(new Identifier("__sampleIndex"), limit);
        Increment update = new Increment(new Identifier("__sampleIndex"));

        Block body_ = new Block(locals, body);
        ForLoop loop = new ForLoop(null, null, condition, update, body_);
        return loop;
    }


    private boolean useSampleLoop()
    {
        return audioBitCount < 4 && !noAudioOptim;
    }


    /**
     * The returned parameter order (this, audio inputs, input compressed mask, audio outputs,
     * output compressed flag, event inputs, event outputs) must match the argument order used by
     * the calls in buildMain.
     */
    List buildStateVars()
    {
        List statements = new ArrayList();

        statements.add(makeThisParam());

        /* audio inputs */
        Parameter audioInputs = new Parameter(new TypeRef(new TypeRef(ByteType.instance())), "__audioInputs");
        audioInputs.setAlignment(8);
        audioInputs.setReadOnly(true);
        audioInputs.setNonNull(true);
        audioInputs.setNoAlias(true);
        // Input and output channel arrays are both read-only pointer arrays; only the sample
        // buffers they point at are written.
        statements.add(audioInputs);

        /* audio inputs compressed */
        Parameter audioInputsCompressed =
            new Parameter(sampleIndexType, "__audioInputsAreCompressed");
        // Bit n of this mask marks audio input channel n as compressed; buildCompressedFlags and
        // the switch in buildMain both read it.
        statements.add(audioInputsCompressed);

        /* audio outputs */
        Parameter audioOutputs = new Parameter(new TypeRef(new TypeRef(ByteType.instance())), "__audioOutputs");
        audioOutputs.setAlignment(8);
        audioOutputs.setReadOnly(true);
        audioOutputs.setNonNull(true);
        audioOutputs.setNoAlias(true);
        statements.add(audioOutputs);

        /* audio outputs compressed */
        Parameter audioOutputsCompressed =
            new Parameter(new TypeRef(BoolType.getInstance()), "__audioOutputsAreCompressed");
        audioOutputsCompressed.setAlignment(4);
        audioOutputsCompressed.setReadOnly(true);
        audioOutputsCompressed.setNonNull(true);
        audioOutputsCompressed.setNoAlias(true);
        statements.add(audioOutputsCompressed);

        /* event block in */
        Parameter evInputs = new Parameter(new TypeRef(eventBlock.getType()), "__evInputs");
        // Both event block parameters use the resolved event block's type.
        evInputs.setAlignment(8);
        evInputs.setReadOnly(true);
        evInputs.setNonNull(true);
        evInputs.setNoAlias(true);
        statements.add(evInputs);

        /* event block out */
        Parameter evOutputs = new Parameter(new TypeRef(eventBlock.getType()), "__evOutputs");
        evOutputs.setAlignment(8);
        evOutputs.setReadOnly(true);
        evOutputs.setNonNull(true);
        evOutputs.setNoAlias(true);
        statements.add(evOutputs);

        return statements;
    }


    /**
     * Declares __sampleIndex at 0 and one local per audio port. Inputs start from sample 0 of
     * their channel, which compressed channels keep for the whole block; outputs are declared as a
     * byte buffer for one channel or an uninitialised array otherwise.
     */
    List buildInputs()
    {
        List statements = new ArrayList();

        VarDecl sampleIndex = new VarDecl(sampleIndexType, "__sampleIndex", new IntLiteral((long) 0));
        statements.add(sampleIndex);

        for (Object o : audioInputs)
        {
            Port port = (Port) o;
            assert port.getByteSize() > 0;

            // A mono port becomes a scalar; a port with more channels becomes an array built from
            // sample 0 of each of its consecutive channels.
            if (port.getChannelCount() == 1)
            {
                ArrayAccess import_ =
                    new ArrayAccess(new Identifier("__audioInputs"), new IntLiteral(port.getChannelIndex()));
                Cast cast = new Cast(import_, new TypeRef(port.getValueType()));
                ArrayAccess access = new ArrayAccess(cast, new IntLiteral((long) 0));

                VarDecl assign = new VarDecl(port.getValueType(), port.getName(), access);
                statements.add(assign);

                continue;
            }
            else
            {
                List acc = new ArrayList();

                for (int j = 0; j < port.getChannelCount(); j++)
                {
                    ArrayAccess import_ =
                        new ArrayAccess(new Identifier("__audioInputs"), new IntLiteral(port.getChannelIndex() + j));
                    Cast cast = new Cast(import_, new TypeRef(port.getValueType()));
                    ArrayAccess expr = new ArrayAccess(cast, new IntLiteral((long) 0));
                    acc.add(expr);
                }

                ArrayConstructor assign = new ArrayConstructor(acc);
                VarDecl decl = new VarDecl(new ArrayType(port.getValueType(), new IntLiteral(port.getChannelCount())), port.getName(), assign);
                statements.add(decl);
            }
        }

        for (Object o : audioOutputs)
        {
            Port port = (Port) o;

            // A single-channel output is declared as a byte buffer of the port's byte size and
            // initialised from a float literal 0.0.
            if (port.getChannelCount() == 1)
            {
                BufferType bTemp = new BufferType(ByteType.instance(), new IntLiteral(port.getByteSize()));
                VarDecl decl = new VarDecl(bTemp, port.getName(), new FloatLiteral(0.0));
                statements.add(decl);

                continue;
            }
            else
            {
                VarDecl decl = new VarDecl(new ArrayType(port.getValueType(), new IntLiteral(port.getChannelCount())), port.getName(), null);
                statements.add(decl);
            }
        }

        return statements;
    }


    /**
     *  Defines a stride variable per audio input channel: 0 if the channel is compressed, else 1
     */
    List buildCompressedFlags()
    {
        /* compressed flags */
        List statements = new ArrayList();
        for (Object o : audioInputs)
        {
            Port port = (Port) o;
            assert port.getByteSize() > 0;

            // Example: channel index 2 gives mask 4, so __audioInputStride2 is 0 when (mask & 4)
            // == 4 and 1 otherwise.
            for (int i = 0; i < port.getChannelCount(); i++)
            {
                Expression compressed =
                    new BitAnd(new Identifier("__audioInputsAreCompressed"), new IntLiteral(1L << (port.getChannelIndex() + i)));
                compressed = new Equal(compressed, new IntLiteral(1L << (port.getChannelIndex() + i)));
                compressed = new Ternary(compressed, new IntLiteral(0L), new IntLiteral(1L));

                VarDecl isCompressed =
                    new VarDecl(sampleIndexType, audioStrideName(port.getChannelIndex() + i), compressed);
                statements.add(isCompressed);
            }
        }

        return statements;
    }


    /**
     * Declares the per-input event cursors the event process uses: __nextInEvIndex starting at the
     * block's sample count, then per input a port pointer, its event count, event data size, data
     * pointer and a current index starting at 0.
     */
    private List buildEventInputs()
    {
        List statements = new ArrayList();

        Expression last = new IntLiteral(context.buildEventPtr().sampleCount);

        /* init code for event inputs */
        statements.add(new VarDecl(IndexType.instance(), "__nextInEvIndex", last));
        // The names are suffixed with the event index, so two inputs never share a cursor
        // variable.
        for(Object o : eventInputs)
        {
            Port port = (Port) o;

            /* event port pointer */
            statements.add(new VarDecl(new TypeRef(port.getEventBufferType()), inNumEvName(port),
                new Cast(
                    new Deref(
                        new ArrayAccess(new Identifier("__evInputs"),
                            new IntLiteral(port.getEventIndex()))),
                    new TypeRef(port.getEventBufferType()))));

            /* number of events */
            statements.add(new VarDecl(IndexType.instance(), inNumEvName(port.getEventIndex()), new MemberAccess(new Identifier(inNumEvName(port)), "eventCount")));

            /* event byte size */
            statements.add(new VarDecl(IndexType.instance(), inEvSizeName(port.getEventIndex()), new MemberAccess(new Identifier(inNumEvName(port)), "eventDataSize")));

            /* events data ptr */
            statements.add(new VarDecl(new TypeRef(PointerType.instance()), inEvDataPtrName(port.getEventIndex()), new MemberAccess(new Identifier(inNumEvName(port)), "events")));

            /* current event index */
            statements.add(new VarDecl(IndexType.instance(), inEvIndexName(port.getEventIndex()), new IntLiteral(0L)));
        }

        return statements;
    }


    /**
     * Variant for components with no event-driven input: after the local declarations it runs one
     * audio loop from 0 up to the block's sample count.
     */
    public Function buildProcess(BlockDefinition def, long bits)
    {
        Block inits;
        inits = new Block(null, null);
        inits.addDeclarations(buildInputs());
        inits.addDeclarations(buildCompressedFlags());
        inits.addDeclarations(buildEventOutputs());

        inits.addStatement(buildAudioAssign(bits, new IntLiteral(def.sampleCount)));

        Function function = new Function(processNameFor(bits), VoidType.instance(), buildStateVars(), inits);

        return function;
    }


    /**
     * Declares one local per event output, named after the port, pointing at that port's slot in
     * __evOutputs cast to the port's event buffer type.
     */
    private List buildEventOutputs()
    {
        List statements = new ArrayList();

        for (Object o : eventOutputs)
        {
            Port port = (Port) o;

            TypeRef portType = new TypeRef(port.getEventBufferType());

            VarDecl decl =
            new VarDecl(portType, port.getName(),
                new Cast(
                    new Deref(
                        new ArrayAccess(new Identifier("__evOutputs"), new IntLiteral(port.getEventIndex()))),
                        portType));

            statements.add(decl);
        }

        return statements;
    }


    /**
     * Builds an expression for the current event of an input port: its data pointer indexed
     * through a Conditional of the current index and the event size, dereferenced and cast to the
     * input event type stored at the port's event index. It reads inputEventTypes, so it is valid
     * only after createEventTypes.
     */
    private final Expression buildEventPtr(Port port)
    {
        int index = port.getEventIndex();
        Expression nextEvent = new Identifier(inEvIndexName(index));
        Expression elemSize = new Identifier(inEvSizeName(index));
        nextEvent = new Conditional(nextEvent, elemSize);
        nextEvent = new ArrayAccess(new Identifier(inEvDataPtrName(index)), nextEvent);
        nextEvent = new Deref(nextEvent);
        nextEvent = new Cast(nextEvent, new TypeRef(((Component) inputEventTypes.get(index)).getType()));
        return nextEvent;
    }

    /**
     * Emits ++ on the port's current event index, consuming one event.
     */
    private final Expression eventIndexRef(Port port)
    {
        return new Increment(new Identifier(inEvIndexName(port.getEventIndex())));
    }

    /**
     * Variant for components with event-driven inputs. It declares inputs, cursors, strides and
     * outputs, optionally adds checks, takes a fast path when no events arrived, handles events
     * before the loop, then alternates audio runs and event handling until __sampleIndex reaches
     * the block's sample count.
     */
    private Function buildEventProcess(BlockDefinition def, long bits)
    {
        Block body = new Block(null, null);
        body.addDeclarations(buildInputs());
        body.addDeclarations(buildEventInputs());
        body.addDeclarations(buildCompressedFlags());
        body.addDeclarations(buildEventOutputs());

        // Only when the context has checks enabled: for each value input, expression statements
        // take the address of its count and test the first event's sample offset against 0 or the
        // large negative literal.
        if (context.checksEnabled())
        {
            /* event inputs checks */
            Block inputChecks = new Block();
            for(Object o : eventInputs)
            {
                Port port = (Port) o;
                if (port.getPortType() != PortType.VALUE)
                    continue;

                Expression eventsSizeRef =
                    new Address(new Identifier(inNumEvName(port.getEventIndex())), new IntLiteral(0L));
                inputChecks.addStatement(new ExprStatement(eventsSizeRef));

                Expression sampleOffset = new Cast(new MemberAccess(buildEventPtr(port), "sampleOffset"), sampleIndexType);
                sampleOffset = new Load(sampleOffset);
                Expression validSampleOffset = new Equal(sampleOffset, new IntLiteral(-2147483648L));
                Expression efectivelyFaster = new Equal(sampleOffset, new IntLiteral(0L));
                efectivelyFaster = new Or(efectivelyFaster, validSampleOffset);

                inputChecks.addStatement(new ExprStatement(efectivelyFaster));
            }
            body.addStatement(inputChecks);
        }

        /* fast executation */
        Expression next = new IntLiteral(0L);

        // Sums the event counts of event-driven inputs; value-only inputs do not count, so values
        // alone never leave the fast path.
        for(Object o : eventInputs)
        {
            Port port = (Port) o;

            if (!port.isEventDriven())
                continue;

            next = new Add(next, new Identifier(inNumEvName(port.getEventIndex())));
        }

        Block fastBlock = new Block(null, null);
        fastBlock.addStatement(buildAudioAssign(bits, new IntLiteral(def.sampleCount)));

        // On the fast path the whole block is rendered by one audio loop from 0 to the sample
        // count, then the break is emitted.
        fastBlock.addStatement(new Break());

        body.addStatement(new IfStatement(new Equal(next, new IntLiteral(0L)), fastBlock, null));

        // Before the main loop __sampleIndex is reset to 0 and, for each input with a pending
        // event whose sample offset equals the large negative literal, that event is consumed
        // here.
        Block nextIf = new Block(null, null);

        nextIf.addStatement(new Assignment(new Identifier("__sampleIndex"), new IntLiteral(0L)));

        for (Object o : eventInputs)
        {
            Port port = (Port) o;

            Expression index = new LessThan(new Identifier(inEvIndexName(port.getEventIndex())), new Identifier(inNumEvName(port.getEventIndex())));

            Expression sampleOffset = new Cast(new MemberAccess(buildEventPtr(port), "sampleOffset"), sampleIndexType);

            Expression validSampleOffset = new Equal(sampleOffset, new IntLiteral(-2147483648L));

            Expression expr = new And(index, validSampleOffset);

            Block block = new Block(null, null);

            if (port.getPortType() == PortType.VALUE)
            {
                Expression value = new MemberAccess(buildEventPtr(port), "event");
                value = new Load(value);
                Assignment assign = new Assignment(new Identifier(port.getName()), value);

                // With a change handler, the assignment and a copy of the handler run together
                // only when the loaded value differs from the port variable; without one the value
                // is assigned directly.
                if (port.getChangeHandler() != null)
                {
                    Block event = new Block();
                    event.addStatement(assign);
                    event.addStatement(port.getChangeHandler().copy());

                    NotEqual condition = new NotEqual(value, new Identifier(port.getName()));
                    block.addStatement(new IfStatement(condition, event, null));
                }
                else block.addStatement(assign);
            }

            // The index advances for every matched input, value or not.
            block.addStatement(eventIndexRef(port));

            nextIf.addStatement(new IfStatement(expr, block, null));
        }

        body.addStatement(nextIf);
        Block next_ = new Block(null, null);

        // __nextInEvIndex is reset to the sample count each pass, then lowered to the earliest
        // pending offset. Example: with 64 samples and pending offsets 20 and 10, the two ifs
        // leave it at 10.
        next_.addStatement(new Assignment(new Identifier("__nextInEvIndex"), new IntLiteral(def.sampleCount)));

        for (Object o : eventInputs)
        {
            Port port = (Port) o;

            if (!port.isEventDriven())
                continue;

            // Inputs that are not event driven do not shorten the audio run.
            Expression index = new LessThan(new Identifier(inEvIndexName(port.getEventIndex())), new Identifier(inNumEvName(port.getEventIndex())));

            Expression sampleOffset = new MemberAccess(buildEventPtr(port), "sampleOffset");
            sampleOffset = new Add(sampleOffset, new IntLiteral(8L));
            sampleOffset = new Cast(sampleOffset, sampleIndexType);
            Expression value = new Load(sampleOffset);

            next_.addStatement(value);

            Expression check = new LessThan(value, new Identifier("__nextInEvIndex"));

            Expression expr = new And(index, check);

            Assignment assign = new Assignment(new Identifier("__nextInEvIndex"), value);

            next_.addStatement(new IfStatement(expr, assign, null));
        }

        Block statements = new Block(null, null);

        for (Object o : eventInputs)
        {
            Port port = (Port) o;

            /* event input */
            Block block;

            // Inputs with a change handler run a copy of it; EVENT inputs without one are skipped
            // entirely; VALUE inputs without one get an empty block so their value is still
            // stored.
            if (port.getChangeHandler() != null)
                block = port.getChangeHandler().copy();
            else if (port.getPortType() == PortType.EVENT)
                continue;
            else block = new Block(null, null);

            Expression index = new LessThan(new Identifier(inEvIndexName(port.getEventIndex())), new Identifier(inNumEvName(port.getEventIndex())));
            Expression sampleOffset = new MemberAccess(buildEventPtr(port), "sampleOffset");
            sampleOffset = new Add(sampleOffset, new IntLiteral(8L));
            sampleOffset = new Cast(sampleOffset, sampleIndexType);
            // An event is dispatched only when its offset expression equals the current
            // __sampleIndex, after the audio run above has stopped there.
            Expression check = new Equal(sampleOffset, new Identifier("__sampleIndex"));

            Block ifBlock = new Block(null, null);

            // Events of void value type carry no data, so no variable or assignment is emitted for
            // them.
            if (!(port.getValueType() instanceof VoidType))
            {
                /* void events carry no data */

                /* this block will inject the event data into the right place */
                Expression value = new MemberAccess(buildEventPtr(port), "event");

                // EVENT ports get their payload as a local declared at the start of the handler;
                // VALUE ports assign it to the member; any other port kind throws
                // IllegalStateException.
                if (port.getPortType() == PortType.EVENT)
                    // declare the event value at the start of the handler
                    block.insertDeclaration(0, new VarDecl(port.getValueType(), port.getName(), value));
                else if (port.getPortType() == PortType.VALUE)
                    ifBlock.addStatement(new Assignment(new Identifier(port.getName()), value));
                else throw new IllegalStateException();
            }

            ifBlock.addStatement(block);

            ifBlock.addStatement(eventIndexRef(port));

            statements.addStatement(new IfStatement(new And(index, check), ifBlock, null));
        }

        // The post block runs after all event handlers on each pass of the loop.
        if (postBlock != null)
            statements.addStatement(postBlock.getBody());

        // Audio runs from the current __sampleIndex up to __nextInEvIndex, so samples before the
        // next event are rendered before that event is handled.
        LoopStatement bufferSelector =
            buildAudioAssign(bits, new Identifier("__nextInEvIndex"));

        Block whileBody = new Block();

        /* in while loop */
        WhileStatement wLoop = new WhileStatement(whileBody,
            new NotEqual(new Identifier("__sampleIndex"), new IntLiteral(def.sampleCount)));

        // Order inside the loop: find the next event offset, render audio up to it, then dispatch
        // events at that sample.
        whileBody.addStatement(next_);
        whileBody.addStatement(bufferSelector);
        whileBody.addStatement(statements);

        body.addStatement(wLoop);

        Function function = new Function(processNameFor(bits), VoidType.instance(), buildStateVars(), body);

        return function;
    }


    /**
     * Chooses the event-driven variant as soon as one event input reports isEventDriven; otherwise
     * the plain sample loop variant is built.
     */
    public Function buildProcessFor(BlockDefinition def, long bits)
    {
        // check if event inputs are active
        boolean hasEvents = false;
        for(Object o : eventInputs)
        {
            Port port = (Port) o;
            if (port.isEventDriven())
            {
                hasEvents = true;
                break;
            }
        }

        if (!hasEvents)
            return buildProcess(def, bits);

        return buildEventProcess(def, bits);
    }


    /**
     * Builds the exported entry point. Its parameter list mirrors buildStateVars, it sets up value
     * output aliases and calls the variant matching the compressed input mask.
     */
    public Function buildMain(BlockDefinition def)
    {
        List params = new ArrayList();
        params.add(makeThisParam());

        params.add(new Parameter(new TypeRef(new TypeRef(ByteType.instance())), "__audioInputs"));
        params.add(new Parameter(sampleIndexType, "__audioInputsAreCompressed"));

        params.add(new Parameter(new TypeRef(new TypeRef(ByteType.instance())), "__audioOutputs"));
        params.add(new Parameter(new TypeRef(BoolType.getInstance()), "__audioOutputsAreCompressed"));

        params.add(new Parameter(new TypeRef(eventBlock.getType()), "__evInputs"));
        params.add(new Parameter(new TypeRef(eventBlock.getType()), "__evOutputs"));


        // Without audio inputs there is no mask to dispatch on, so process_0 is called directly.
        boolean hasAudio = audioInputs != null && !audioInputs.isEmpty();

        Block body = new Block(null, null);

        VarDecl sampleIndex = new VarDecl(sampleIndexType, "__sampleIndex", new IntLiteral(-2147483648L));
        body.addDeclaration(sampleIndex);

        // initialize outport buffer ptr
        for (Object o : eventOutputs)
        {
            // Only VALUE outputs get a local buffer pointer plus an alias mapping the port name to
            // this component's member buffer from outportBufferName.
            Port port = (Port) o;

            if (port.getPortType() != PortType.VALUE)
                continue;

            TypeRef portType = new TypeRef(port.getEventBufferType());
            VarDecl buffer = new VarDecl(portType, port.getName(),
                new Cast(new Deref(new ArrayAccess(new Identifier("__evOutputs"), new IntLiteral(port.getEventIndex()))), portType));
            body.addDeclaration(buffer);

            Expression owner = new MemberAccess(new Identifier("this"), outportBufferName(port.getName()));
            Alias alias = new Alias(port.getName(), owner, true);
            body.addDeclaration(alias);
        }

        /* dispatch to the process variant matching the compressed audio inputs */

        if (hasAudio) {
            List cases = new ArrayList();

            // Example: audioBitCount 2 with the sample loop gives cases 0 to 3, each calling the
            // variant of the same number; otherwise the loop adds one Default calling process_0
            // and stops, matching the single variant built in resolve.
            int sc = 1 << audioBitCount;
            for(int i=0; i < sc; i++)
            {
                List args = new ArrayList();
                args.add(new Identifier("this"));
                args.add(new Identifier("__audioInputs"));
                args.add(new Identifier("__audioInputsAreCompressed"));
                args.add(new Identifier("__audioOutputs"));
                args.add(new Identifier("__audioOutputsAreCompressed"));
                args.add(new Identifier("__evInputs"));
                args.add(new Identifier("__evOutputs"));

                // Arguments are passed in the same order as the parameters declared by
                // buildStateVars.
                Call call = new Call(new Identifier(processNameFor((long) i)), args);

                Block next = new Block();
                next.addStatement(call);

                CaseLabel label;

                Literal key = new IntLiteral(i);

                List keyPair = new ArrayList();
                keyPair.add(key);

                if (useSampleLoop())
                    label = new Case(keyPair, next);
                else
                    label = new Default(next);

                cases.add(label);

                if (!useSampleLoop())
                    break;
            }

            Switch switch_ = new Switch(new Identifier("__audioInputsAreCompressed"), cases);
            body.addStatement(switch_);
        }
        else
        {
            List args = new ArrayList();
            args.add(new Identifier("this"));
            args.add(new Identifier("__audioInputs"));
            args.add(new Identifier("__audioInputsAreCompressed"));
            args.add(new Identifier("__audioOutputs"));
            args.add(new Identifier("__audioOutputsAreCompressed"));
            args.add(new Identifier("__evInputs"));
            args.add(new Identifier("__evOutputs"));

            Call runProcess = new Call(new Identifier(processNameFor(0L)), args);
            body.addStatement(runProcess);
        }

        // The entry point is exported with visible, external linkage, like the constructor and
        // destructor.
        Function function = new Function(processName(), VoidType.instance(), params, body);
        function.setVisibility(Visibility.VISIBLE);
        function.setLinkage(Linkage.EXTERNAL);
        return function;
    }


    /**
     * Builds one event type component per event port, named with its event index, in list order,
     * so position i matches event index i. The assertions require it to run once per resolve.
     */
    private void createEventTypes() throws ResolveException
    {
        assert inputEventTypes.isEmpty();
        assert outputEventTypes.isEmpty();

        for(Object o : eventInputs)
        {
            Port port = (Port) o;
            Component comp = ComponentFactory.createEventType("input_event_type" + port.getEventIndex(), port.getValueType());
            comp.bindContext(context);
            comp.resolve();
            inputEventTypes.add(comp);
        }

        for(Object o : eventOutputs)
        {
            Port port = (Port) o;
            Component comp = ComponentFactory.createEventType("output_event_type" + port.getEventIndex(), port.getValueType());
            comp.bindContext(context);
            comp.resolve();
            outputEventTypes.add(comp);
        }
    }


    /**
     * Pushes the parameter set into every generated function and user function; resolve must have
     * run, since it sets constructorFunc, destructorFunc and processFunc.
     */
    @Override
    public void bindParams(ParamSet params)
    {
        constructorFunc.bindParams(params);
        destructorFunc.bindParams(params);
        for(Object o: functions)
        {
            Function f = (Function) o;
            f.bindParams(params);
        }

        for(Object o: sampleProcesses)
        {
            Function f = (Function) o;
            f.bindParams(params);
        }

        processFunc.bindParams(params);
    }


    /* write component to output */
    @Override
    public void writeTo(IndentingWriter out)
    {
        // Writes the source elements first and then the generated functions, skipping any not yet
        // built.
        out.writeLine("component " + componentName);
        out.writeLine("{");
        out.indent();

        for(Object o: elements)
            ((Element) o).writeTo(out);

        if (constructorFunc != null) constructorFunc.writeTo(out);
        if (destructorFunc != null) destructorFunc.writeTo(out);
        if (processFunc != null) processFunc.writeTo(out);
        if (sampleProcesses != null)
            for(Object o : sampleProcesses)
                ((Function) o).writeTo(out);

        out.unindent();
        out.writeLine("}");
    }

    /**
     * Finishes only the generated functions; user functions in the functions list are left as they
     * are.
     */
    @Override
    public Element resolveAll()
    {
        if (destructorFunc != null)
            destructorFunc.finish();

        if (constructorFunc != null)
            constructorFunc.finish();

        if (processFunc != null)
            processFunc.finish();

        for (Object funcobj : sampleProcesses)
        {
            Function f = (Function) funcobj;
            f.finish();
        }

        return this;
    }


    public List getEventOutputs()
    {
        return eventOutputs;
    }


    /**
     * Returns a new list in the order audio inputs, audio outputs, event inputs, event outputs.
     */
    public List getAllPorts()
    {
        List list = new ArrayList();
        list.addAll(audioInputs);
        list.addAll(audioOutputs);
        list.addAll(eventInputs);
        list.addAll(eventOutputs);
        return list;
    }


    @Override
    public String getName()
    {
        return componentName;
    }


    /**
     * Reports the size of the component's type rather than a count of the port lists.
     */
    public int getPortCount()
    {
        return getType().getSize();
    }


    String constructorName()
    {
        return "nitro_component_" + componentName + "_constructor";
    }


    String destructorName()
    {
        return "nitro_component_" + componentName + "_destructor";
    }


    String processName()
    {
        return "nitro_component_" + componentName + "_process";
    }


    /**
     * Example: bits 5 gives "nitro_component_<componentName>_process_5", the name used both for
     * the variant and for its switch case.
     */
    String processNameFor(long bits)
    {
        return "nitro_component_" + componentName + "_process_" + bits;
    }


    private String audioStrideName(int i)
    {
        return "__audioInputStride" + i;
    }


    private String inEvIndexName(int index)
    {
        return "__inEvIndex" + index;
    }


    /**
     * The int overload names the event count variable, while the Port overload below names the
     * port buffer pointer, despite sharing a method name.
     */
    private String inNumEvName(int index)
    {
        return "__inNumEv" + index;
    }


    private String inNumEvName(Port port)
    {
        return "__inEvPortPtr" + port.getEventIndex();
    }


    private String inEvDataPtrName(int index)
    {
        return "__inEvDataPtr" + index;
    }


    private String inEvSizeName(int index)
    {
        return "__inEvSize" + index;
    }


    /**
     * Returns the declarations list, which also holds the member buffers generated for value
     * ports.
     */
    @Override
    public List getPortList()
    {
        return declarations;
    }


    /**
     * Cloning is refused; cloneAsBase, cloneAsHandle and clone all delegate here and so all throw.
     */
    public NitroComponent cloneComponent()
    {
        throw new IllegalStateException("should not clone that one");
    }

    public static void setListener(Consumer listener)
    {
        NitroComponent.listener = listener;
    }


    public String getDescription()
    {
        return description;
    }


    public String getIcon()
    {
        return icon;
    }


    /**
     * Sums channel counts over audio inputs; example: one mono and one stereo input give 3.
     */
    private final int countAudioChannels()
    {
        int channels = 0;
        for (Object obj : audioInputs)
            channels += ((Port) obj).getChannelCount();
        return channels;
    }

    @Override
    public Element cloneAsBase()
    {
        return cloneComponent();
    }


    @Override
    public ComponentHandle cloneAsHandle()
    {
        return cloneComponent();
    }


    @Override
    public Object clone()
    {
        return cloneComponent();
    }
}
