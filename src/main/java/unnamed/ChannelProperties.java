/*
 * Builds a property node with eight child property groups: volume, pan, mute, solo, sends, meter,
 * routing and output. Each child comes from an overridable create method, is attached to the
 * children list and is then initialised. The getters return the stored fields, which stay null
 * until buildChildren has run. Subclasses swap in different children by overriding the factories,
 * and createNode supplies the node from createSpecs. Defaults come from
 * ServiceRegistry.defaults().
 */
package unnamed;

import java.util.List;

public class ChannelProperties extends Scheduler {

	public ChannelProperties()
	{
		super("channel_properties", 1441);
	}

	/**
	 * Lets subclasses give their own type name and numeric id in place of the defaults used by the
	 * public constructor.
	 */
	protected ChannelProperties(String s, int i)
	{
		super(s, i);
	}

	@Override
	public void applyDefaults()
	{
		setDefaults(ServiceRegistry.defaults());
	}

	@Override
	protected void buildChildren(List list)
	{
		// The inherited children are built first, so they come before these eight in the list.
		super.buildChildren(list);
		volume = createVolume();
		attach(volume, list);
		volume.build();
		pan = createPan();
		attach(pan, list);
		pan.build();
		mute = createMute();
		attach(mute, list);
		mute.build();
		solo = createSolo();
		attach(solo, list);
		// From solo onward each child uses its own init method rather than build.
		solo.initSolo();
		sends = createSends();
		attach(sends, list);
		sends.initSends();
		meter = createMeter();
		attach(meter, list);
		meter.initMeter();
		routing = createRouting();
		attach(routing, list);
		routing.initRouting();
		output = createOutput();
		attach(output, list);
		output.initOutput();
		// The not_engine flag is stored only after all children have been attached.
		put("not_engine", Boolean.TRUE);
	}

	@Override
	public void resetState()
	{
		super.resetState();
	}

	@Override
	public String getTypeName()
	{
		return "properties";
	}

	public final VolumeProperties getVolume()
	{
		return volume;
	}

	public final PanProperties getPan()
	{
		return pan;
	}

	public final MuteProperties getMute()
	{
		return mute;
	}

	public final SoloProperties getSolo()
	{
		return solo;
	}

	public final SendsProperties getSends()
	{
		return sends;
	}

	public final MeterProperties getMeter()
	{
		return meter;
	}

	public final RoutingProperties getRouting()
	{
		return routing;
	}

	public final OutputProperties getOutput()
	{
		return output;
	}

	protected SpecsProperties createSpecs()
	{
		return new SpecsProperties();
	}

	protected VolumeProperties createVolume()
	{
		return new VolumeProperties();
	}

	protected PanProperties createPan()
	{
		return new PanProperties();
	}

	protected MuteProperties createMute()
	{
		return new MuteProperties();
	}

	protected SoloProperties createSolo()
	{
		return new SoloProperties();
	}

	protected SendsProperties createSends()
	{
		return new SendsProperties();
	}

	protected MeterProperties createMeter()
	{
		return new MeterProperties();
	}

	protected RoutingProperties createRouting()
	{
		return new RoutingProperties();
	}

	protected OutputProperties createOutput()
	{
		return new OutputProperties();
	}

	@Override
	protected TrackHost createNode()
	{
		return createSpecs();
	}

	private VolumeProperties volume;
	private PanProperties pan;
	private MuteProperties mute;
	private SoloProperties solo;
	private SendsProperties sends;
	private MeterProperties meter;
	private RoutingProperties routing;
	private OutputProperties output;
}
