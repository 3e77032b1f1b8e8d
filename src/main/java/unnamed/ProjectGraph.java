package unnamed;

import com.drarovan.flt.document.core.master.device.ChainContainer;
import com.drarovan.flt.document.core.master.device.Device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The processing graph of a document: its devices as vertices, an edge from each device to the
 * ones that take its audio (the next device of its chain, the device whose nested chain it ends,
 * the devices it feeds as sidechain or modulator, and the master chain a track outputs to).
 */
public class ProjectGraph
{
	/**
	 * Maps each device to the devices it feeds. Every edge target is a key too (see addEdge), so
	 * edges.get never returns null for a reached node. The insertion order makes the loop search's
	 * order repeatable.
	 */
	private final Map<BindingFactory, Set<BindingFactory>> edges = new LinkedHashMap<> ();

	/** The graph of the project's tracks and master track as they are now. */
	public static ProjectGraph of (final Project project)
	{
		final ProjectGraph graph = new ProjectGraph ();
		// The master chain goes in first, and its first device is the target of every connected
		// track's output edge.
		final Device master = graph.addChain (project.getMasterTrack () == null ? null : project.getMasterTrack ().getDeviceChain ());
		graph.addTracks (project.getMainTrackGroup (), master);
		return graph;
	}

	private void addTracks (final TrackGroup group, final Device master)
	{
		if (group == null)
			return;
		for (final TrackContainer child : group.getTracks ())
		{
			if (child instanceof TrackGroup)
				addTracks ((TrackGroup) child, master);
			else if (child instanceof Track)
			{
				final Track track = (Track) child;
				// A track with no devices yields null here and adds no output edge.
				final Device last = lastOf (track.getDeviceChain ());
				addChain (track.getDeviceChain ());
				if (last != null && master != null && track.getOutputRouting ().isConnected ())
					addEdge (last, master);
			}
		}
	}

	/** Adds the chain's devices and what is inside them; returns the first device (null if none). */
	private Device addChain (final DeviceChain chain)
	{
		if (chain == null)
			return null;
		Device previous = null;
		Device first = null;
		// Devices are indexed from 0; the first null index ends the chain.
		for (int i = 0; chain.getDevice (i) != null; i++)
		{
			final Device device = chain.getDevice (i);
			vertex (device);
			if (previous != null)
				addEdge (previous, device);
			else
				first = device;
			for (final Device modulator : device.getModulators ())
			{
				vertex (modulator);
				// A modulator feeds the device it modulates.
				addEdge (modulator, device);
			}
			for (final TrackHost part : device.getBody ().getChildren ())
			{
				if (part instanceof ChainContainer)
				{
					final DeviceChain inner = ((ChainContainer) part).getChain ().getDeviceChain ();
					// Only the nested chain's last device is linked to the holding device; its
					// first device gets no edge from the outer chain.
					addChain (inner);
					final Device innerLast = lastOf (inner);
					if (innerLast != null)
						addEdge (innerLast, device);
				}
				else if (part instanceof SidechainReceiver)
				{
					final SidechainSource source = ((SidechainReceiver) part).getSidechainInput ().getSource ();
					// A sidechain input with no source adds no edge.
					if (source != null)
						addEdge (source.getDevice (), device);
				}
			}
			previous = device;
		}
		return first;
	}

	private static Device lastOf (final DeviceChain chain)
	{
		Device last = null;
		for (int i = 0; chain.getDevice (i) != null; i++)
			last = chain.getDevice (i);
		return last;
	}

	/**
	 * Adds the node with an empty edge set if it is new, and returns its edge set.
	 */
	private Set<BindingFactory> vertex (final BindingFactory node)
	{
		return edges.computeIfAbsent (node, n -> new HashSet<> ());
	}

	private void addEdge (final BindingFactory from, final BindingFactory to)
	{
		// The target becomes a vertex too, even if it has no outgoing edges.
		vertex (to);
		vertex (from).add (to);
	}

	public boolean containsVertex (final BindingFactory node)
	{
		return edges.containsKey (node);
	}

	/** True when some device's audio comes back to itself. */
	public boolean hasFeedbackLoops ()
	{
		// Depth-first search. done holds every node visited, and onPath the nodes of the current
		// path. Reaching a node on the path is a loop.
		final Set<BindingFactory> done = new HashSet<> ();
		final Set<BindingFactory> onPath = new HashSet<> ();
		for (final BindingFactory node : edges.keySet ())
			if (reachesPath (node, done, onPath))
				return true;
		return false;
	}

	private boolean reachesPath (final BindingFactory node, final Set<BindingFactory> done, final Set<BindingFactory> onPath)
	{
		if (onPath.contains (node))
			return true;
		// A node visited before, but not on the path, was already fully searched without finding a
		// loop.
		if (!done.add (node))
			return false;
		onPath.add (node);
		// The recursion goes as deep as the longest path without a loop.
		for (final BindingFactory next : new ArrayList<> (edges.get (node)))
			if (reachesPath (next, done, onPath))
				return true;
		onPath.remove (node);
		return false;
	}
}
