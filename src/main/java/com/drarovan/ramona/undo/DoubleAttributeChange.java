/*
 * Attribute change whose old and new values are Double objects, written and read as raw doubles
 * through BinaryIO.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;

/**
 * Stores the value as one double via BinaryIO. Reading and writing must stay symmetric.
 */
public class DoubleAttributeChange extends AttributeChange {

	public DoubleAttributeChange(String memberName, Double oldValue, Double newValue) {
		super(memberName, oldValue, newValue);
	}

	public DoubleAttributeChange(InputStream input, UndoManager undoManager) throws IOException {
		super(input, undoManager);
	}

	protected Double readDouble(InputStream input, UndoManager undoManager) throws IOException {
		return BinaryIO.readDouble(input);
	}

	/**
	 * The value is unboxed before writing, so it must be non-null; a null value throws
	 * NullPointerException.
	 */
	protected void writeDouble(OutputStream output, Double value) throws IOException {
		BinaryIO.writeDouble(output, value.doubleValue());
	}

	@Override
	public ChangeType getType() {
		return ChangeType.CHANGE_DOUBLE_ATTRIBUTE;
	}

	@Override
	protected void writeValue(OutputStream output, Object value) throws IOException {
		// Values that are not Double fail here with ClassCastException.
		writeDouble(output, (Double) value);
	}

	@Override
	protected Object readValue(InputStream input, UndoManager undoManager) throws IOException {
		// The primitive read by BinaryIO is autoboxed to a Double; the undo manager is not needed
		// to decode it.
		return readDouble(input, undoManager);
	}

}
