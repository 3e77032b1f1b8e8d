package com.drarovan.flt.library.metadata.reader;

import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.MimeType;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.ReadOptions;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import unnamed.ContainerType;

/**
 * Reads the metadata of the program's documents: the header of the model's document format, whose
 * metadata object holds the document's named values. Only the header is read, not the document.
 */
public class MetadataReader {

    public MetadataReader(ContainerType registry) {
        this.format = new DocumentFormat(registry, ReadOptions.DEFAULT);
    }

    public MasterMetadata readMetadata(DocumentPath path) throws CouldNotReadMetadataException {
        // Checked first, so a missing path or a folder gets its own message rather than a stream
        // error.
        if (!path.getFile().isFile()) {
            throw new CouldNotReadMetadataException("No such file: " + path);
        }
        Map<String, Object> values;
        try (InputStream in = new FileInputStream(path.getFile())) {
            values = format.readMetadata(in);
        } catch (Exception e) {
            throw new CouldNotReadMetadataException("Not a document: " + path, e);
        }
        // The MIME type comes only from the file's extension, not from what was read.
        return new FileMetadata(path.getFile(), MimeType.forDocumentExtension(path.getExtension()), values);
    }

    private final DocumentFormat format;
}
