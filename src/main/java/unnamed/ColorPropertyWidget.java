/*
 * Describes the "color" property of a layer control: each accessor casts the given binding to
 * LayerView and forwards to that view's color getter, setter, listener methods or field. The
 * default passed to the superclass uses the same four components as BaseLayer's initial color.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class ColorPropertyWidget extends AbstractColorProperty {

	public ColorPropertyWidget() {
		super("color", 0, false, new Color(1.0f, 1.0f, 1.0f, 1.0f));
	}

	/**
	 * Assigns the view's color field directly, so no setter, hook or listener runs.
	 */
	@Override
	public void setStoredValue(
			final com.drarovan.ramona.core.CoreBinding coreBinding,
			final Color color) {
		assert (Asserts.check(coreBinding != null));
		((LayerView) coreBinding).color = color;
	}

	@Override
	public Color getValue(final com.drarovan.ramona.core.CoreBinding coreBinding) {
		assert (Asserts.check(coreBinding != null));
		return ((LayerView) coreBinding).getColor();
	}

	/**
	 * Goes through the view's setColor, which may route the value through a parameter, whereas
	 * setValueInternal below calls setColorValue and writes the value directly.
	 */
	@Override
	public void setValue(final com.drarovan.ramona.core.CoreBinding coreBinding,
			final Color color) {
		assert (Asserts.check(coreBinding != null));
		((LayerView) coreBinding).setColor(color);
	}

	@Override
	public void setValueInternal(
			final com.drarovan.ramona.core.CoreBinding coreBinding,
			final Color color) {
		assert (Asserts.check(coreBinding != null));
		((LayerView) coreBinding).setColorValue(color);
	}

	@Override
	public com.drarovan.ramona.core.ColorProperty createColorProperty(
			final com.drarovan.ramona.core.CoreBinding coreBinding) {
		assert (Asserts.check(coreBinding != null));
		return ((LayerView) coreBinding).getColorProperty();
	}

	@Override
	public ModelClass getModelClass() {
		return ServiceRegistry.getColorModelClass();
	}

	@Override
	public void addListener(
			final com.drarovan.ramona.core.CoreBinding coreBinding,
			final ValueListener valueListener) {
		assert (Asserts.check(coreBinding != null));
		((LayerView) coreBinding).addColorListener(valueListener);
	}

	@Override
	public void removeListener(
			final com.drarovan.ramona.core.CoreBinding coreBinding,
			final ValueListener valueListener) {
		assert (Asserts.check(coreBinding != null));
		((LayerView) coreBinding).removeColorListener(valueListener);
	}

	/**
	 * Marks the property with the attribute "not_engine" set to true; TimelineLayerControlWidget
	 * calls this after adding each property.
	 */
	protected void setNotEngineFlag() {
		this.setAttribute("not_engine", Boolean.TRUE);
	}
}
