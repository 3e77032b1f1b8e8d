/*
 * Attribute change whose values are enum constants, stored as two ints: the enum's id, then the
 * constant's id within it. Reading turns those ids back into the EnumValue through the field type
 * registry of the undo manager's document model class.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.EnumValue;

import unnamed.FieldType;

public class EnumAttributeChange extends AttributeChange {

	public EnumAttributeChange(String memberName, EnumValue oldValue, EnumValue newValue) {
		super(memberName, oldValue, newValue);
	}

	public EnumAttributeChange(InputStream input, UndoManager undoManager) throws IOException {
		super(input, undoManager);
	}

	protected EnumValue readEnumValue(InputStream input, UndoManager undoManager) throws IOException {
		// Read order must match writeEnumValue: enum id first, constant id second.
		final int enumId = BinaryIO.readInt(input);
		final int constantId = BinaryIO.readInt(input);
		// Lookup needs the manager's document, so these changes can only be read once a document
		// is attached.
		final FieldType fieldType = undoManager.getDocument().getModelClass().getRegistry().findFieldType(enumId);
		// Unknown ids fail with IOException rather than null, so a stale or corrupt stream stops
		// the read.
		if (fieldType == null)
			throw new IOException("No enum found with id: " + enumId);
		final EnumValue result = fieldType.findValueById(constantId);
		if (result == null)
			throw new IOException("No enum value with id " + constantId + " found in enum definition " + fieldType.getName());
		return result;
	}

	/**
	 * Writes ids only, not names, so reading depends on the registry assigning the same ids.
	 */
	protected void writeEnumValue(OutputStream output, EnumValue constant) throws IOException {
		BinaryIO.writeInt(output, constant.getEnumId());
		BinaryIO.writeInt(output, constant.getId());
	}
	
	@Override
	public ChangeType getType() {
		return ChangeType.CHANGE_ENUM_ATTRIBUTE;
	}

	@Override
	protected void writeValue(OutputStream output, Object value) throws IOException {
		writeEnumValue(output, (EnumValue) value);
	}

	@Override
	protected Object readValue(InputStream input, UndoManager undoManager) throws IOException {
		return readEnumValue(input, undoManager);
	}

}
