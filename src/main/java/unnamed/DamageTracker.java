/*
 * Collects the screen areas that need repainting and later repaints them. Plain damage is a list
 * of non-overlapping rectangles that addDamage merges to keep the list short. addKeyedDamage keeps
 * one rectangle per template, so only that template is redrawn there. clipTo trims both kinds to
 * an area and paint clears the plain rectangles to transparent. paintDamage repaints everything
 * and then empties both collections.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.CompositeOperator;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DamageTracker
{
	public DamageTracker ()
	{
		// Defaults: once 5 rectangles are stored, merge whenever less than 30 percent of the union
		// would be wasted area.
		this (30, 5);
	}

	public DamageTracker (final long mergeThresholdPercent, final int maxRects)
	{
		this.mergeThresholdPercent = mergeThresholdPercent;
		this.maxRects = maxRects;
	}

	public void addDamage (final Rect damage)
	{
		assert Asserts.check(damage != null);
		assert Asserts.check(!damage.isEmpty ());
		// Damage that already lies inside one stored rectangle adds nothing and is dropped.
		for (int i = 0; i < this.damageRects.size (); ++i)
		{
			final Rect damageOld = (Rect) this.damageRects.get (i);
			if (damageOld.contains (damage))
			{
				return;
			}
		}
		// Works on damage.copy(). The loop repeats because each union can grow the rect until it
		// touches rectangles it missed before. It stops after a pass with no merge, which keeps
		// damageRects free of overlaps.
		Rect mergedDmg = damage.copy ();
		while (true)
		{
			boolean anyMerged = false;
			for (final Iterator it = this.damageRects.iterator (); it.hasNext ();)
			{
				final Rect otherDmg = (Rect) it.next ();
				if (mergedDmg.intersects (otherDmg))
				{
					mergedDmg.union (otherDmg);
					it.remove ();
					anyMerged = true;
					assert Asserts.check(!hasOverlap (this.damageRects));
				}
			}
			// Keyed damage that touches the new area is absorbed into it and its entry removed, so
			// the full repaint covers it.
			for (final Iterator it = this.damageByKey.values ().iterator (); it.hasNext ();)
			{
				final Rect otherDmg = (Rect) it.next ();
				if (mergedDmg.intersects (otherDmg))
				{
					mergedDmg.union (otherDmg);
					it.remove ();
					anyMerged = true;
					assert Asserts.check(!hasOverlap (this.damageRects));
				}
			}
			assert Asserts.check(!hasOverlap (this.damageRects));
			// From maxRects rectangles on, the new area also joins any rectangle whose union
			// wastes less than mergeThresholdPercent. Example: 10x10 at 0,0 and 10x10 at 12,0 give
			// a 22x10 union of 220. That wastes 20, or 9 percent, so they merge. At 20,0 the union
			// is 300, wasting 100 or 33 percent, so with 30 they stay apart.
			if (this.damageRects.size () >= this.maxRects)
			{
				// Merge with rects whose bounding union wastes little extra area
				for (final Iterator it = this.damageRects.iterator (); it.hasNext ();)
				{
					final Rect otherDmg = (Rect) it.next ();
					final Rect combined = mergedDmg.getUnion (otherDmg);
					final long rectArea = combined.getWidth () * combined.getHeight ();
					final long otherArea = otherDmg.getWidth () * otherDmg.getHeight ();
					final long mergedArea = mergedDmg.getWidth () * mergedDmg.getHeight ();
					final long avoidedDmg = rectArea - mergedArea - otherArea;
					final long avoidedDmgPercent = (avoidedDmg * 100) / rectArea;
					if (avoidedDmgPercent < this.mergeThresholdPercent)
					{
						mergedDmg = combined;
						it.remove ();
						anyMerged = true;
						assert Asserts.check(!hasOverlap (this.damageRects));
					}
				}
			}
			if (!anyMerged)
			{
				break;
			}
		}
		this.damageRects.add (mergedDmg);
		// Keyed entries that touch any plain rectangle are dropped whole, not trimmed.
		if (!this.damageByKey.isEmpty ())
		{
			for (final Iterator it = this.damageByKey.entrySet ().iterator (); it.hasNext ();)
			{
				final Map.Entry entry = (Map.Entry) it.next ();
				final Rect keyDamage = (Rect) entry.getValue ();
				for (int i2 = 0; i2 < this.damageRects.size (); ++i2)
				{
					final Rect coveringDmg = (Rect) this.damageRects.get (i2);
					if (coveringDmg.intersects (keyDamage))
					{
						it.remove ();
						break;
					}
				}
			}
		}
	}

	public boolean hasDamage ()
	{
		return !this.damageRects.isEmpty () || !this.damageByKey.isEmpty ();
	}

	public void clear ()
	{
		this.damageRects.clear ();
		this.damageByKey.clear ();
	}

	/**
	 * In both collections, rectangles outside area are removed and the rest are shrunk to their
	 * overlap with it.
	 */
	public void clipTo (final Rect area)
	{
		for (final Iterator it = this.damageRects.iterator (); it.hasNext ();)
		{
			final Rect rectDmg = (Rect) it.next ();
			if (!rectDmg.intersects (area))
			{
				it.remove ();
			}
			else
			{
				rectDmg.intersect (area);
			}
		}
		for (final Iterator it = this.damageByKey.entrySet ().iterator (); it.hasNext ();)
		{
			final Rect dmg = (Rect) ((Map.Entry) it.next ()).getValue ();
			if (!dmg.intersects (area))
			{
				it.remove ();
			}
			else
			{
				dmg.intersect (area);
			}
		}
	}

	public boolean isWithinBounds (final Rect bounds)
	{
		for (final Iterator it = this.damageRects.iterator (); it.hasNext ();)
		{
			final Rect dmg = (Rect) it.next ();
			if (!bounds.contains (dmg))
			{
				assert Asserts.check("Damaged is outside of the visible area");
			}
		}
		return true;
	}

	/**
	 * Unlike addDamage, the rect is neither copied nor merged with plain damage. The given object
	 * is stored, or unioned into the template's existing entry, so each template has one rect.
	 */
	public void addKeyedDamage (final BindingHost template, final Rect damage)
	{
		assert Asserts.check(template != null);
		for (int i = 0; i < this.damageRects.size (); ++i)
		{
			final Rect damageOld = (Rect) this.damageRects.get (i);
			if (damageOld.contains (damage))
			{
				return;
			}
		}
		final Rect existingDmg = (Rect) this.damageByKey.get (template);
		if (existingDmg != null)
		{
			existingDmg.union (damage);
		}
		else
		{
			this.damageByKey.put (template, damage);
		}
	}

	/**
	 * SOURCE with transparent black replaces each plain rectangle's pixels with full transparency.
	 * Keyed areas are left as they are, and OVER is restored afterwards.
	 */
	public void paint (final Context renderer)
	{
		renderer.setSourceRgba (0.0, 0.0, 0.0, 0.0);
		renderer.setOperator (CompositeOperator.SOURCE);
		for (int i = 0; i < this.damageRects.size (); ++i)
		{
			final Rect damage = (Rect) this.damageRects.get (i);
			assert Asserts.check(!damage.isEmpty ());
			renderer.addRect (damage);
			renderer.fill ();
		}
		renderer.setOperator (CompositeOperator.OVER);
	}

	public void paintDamage (final BindingHost rootTemplate, final Context renderer, final List repaintedAreas)
	{
		paintDamage (rootTemplate, renderer, repaintedAreas, true);
	}

	/**
	 * repaintedAreas, if given, must start empty and receives each painted rect. With keyedRects
	 * false, keyed areas move into the plain list without merging, so the root repaints them as
	 * well.
	 */
	public void paintDamage (final BindingHost rootTemplate, final Context renderer, final List repaintedAreas, final boolean keyedRects)
	{
		assert Asserts.check(repaintedAreas == null || repaintedAreas.isEmpty ());
		if (!keyedRects)
		{
			for (final Iterator it = this.damageByKey.values ().iterator (); it.hasNext ();)
			{
				final Rect keyedRect = (Rect) it.next ();
				this.damageRects.add (keyedRect);
			}
			this.damageByKey.clear ();
		}
		for (int i = 0; i < this.damageRects.size (); ++i)
		{
			final Rect damage = (Rect) this.damageRects.get (i);
			assert Asserts.check(!damage.isEmpty ());
			// save and restore limit each clip to one rectangle, so clips do not accumulate across
			// the loop.
			renderer.save ();
			renderer.addRect (damage);
			renderer.clip ();
			rootTemplate.paintAll (renderer);
			renderer.restore ();
			if (repaintedAreas != null)
			{
				repaintedAreas.add (damage);
			}
		}
		paintKeyedDamage (rootTemplate, renderer, repaintedAreas);
		if (isDebugEnabled ())
		{
			paintDebugRects (renderer);
		}
		this.damageRects.clear ();
		this.damageByKey.clear ();
	}

	/**
	 * Keyed rects are in root coordinates. The clip is set before the template's transform
	 * relative to rootTemplate is applied, so only that template's subtree is drawn, in its place
	 * within the root.
	 */
	private void paintKeyedDamage (final BindingHost rootTemplate, final Context render, final List repaintedAreas)
	{
		for (final Iterator it = this.damageByKey.entrySet ().iterator (); it.hasNext ();)
		{
			final Map.Entry entry = (Map.Entry) it.next ();
			final BindingHost template = (BindingHost) entry.getKey ();
			final Rect damage = (Rect) entry.getValue ();
			assert Asserts.check(template.isShowing ());
			assert Asserts.check(template.isDescendantOf (rootTemplate));
			assert new Rect (0L, 0L, rootTemplate.getWidth (), rootTemplate.getHeight ()).contains (damage);
			final Transform transform = TemplateTransforms.getTransform (template, 0L, 0L, rootTemplate);
			render.save ();
			render.addRect (damage);
			render.clip ();
			render.setTransform (transform);
			template.paintAll (render);
			render.restore ();
			if (repaintedAreas != null)
			{
				repaintedAreas.add (damage);
			}
		}
	}

	/**
	 * Tints all damage with one random translucent color per call, filling after each rectangle.
	 * It runs only when a subclass makes isDebugEnabled return true.
	 */
	private void paintDebugRects (final Context render)
	{
		render.setOperator (CompositeOperator.OVER);
		render.setSourceRgba (Math.random (), Math.random (), Math.random (), 0.2f);
		for (final Iterator it = this.damageRects.iterator (); it.hasNext (); render.fill ())
		{
			final Rect a = (Rect) it.next ();
			render.rectangle (a.getX (), a.getY (), a.getWidth (), a.getHeight ());
		}
		for (final Iterator it = this.damageByKey.values ().iterator (); it.hasNext (); render.fill ())
		{
			final Rect a = (Rect) it.next ();
			render.rectangle (a.getX (), a.getY (), a.getWidth (), a.getHeight ());
		}
	}

	/**
	 * Pairwise check used only by assertions, to confirm the plain list has no overlaps.
	 */
	private static boolean hasOverlap (final List rects)
	{
		for (int i = 0; i < rects.size (); ++i)
		{
			final Rect a = (Rect) rects.get (i);
			for (int j = i + 1; j < rects.size (); ++j)
			{
				final Rect b = (Rect) rects.get (j);
				if (a.intersects (b))
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isDebugEnabled ()
	{
		return false;
	}

	/**
	 * Plain damage rectangles, kept free of overlaps by addDamage.
	 */
	private final List damageRects = new ArrayList (50);
	/**
	 * Damage per BindingHost, each painted only through that template.
	 */
	private final Map damageByKey = new HashMap ();
	private final long mergeThresholdPercent;
	private final int maxRects;
}
