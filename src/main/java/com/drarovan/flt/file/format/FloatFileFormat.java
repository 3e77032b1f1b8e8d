package com.drarovan.flt.file.format;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.ReadOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import unnamed.ServiceRegistry;

/**
 * The program's own document file format (projects, device presets, clips...): the model's
 * document format over the program's class registry. readMetadata reads a file's header and
 * metadata only, not its document.
 */
public class FloatFileFormat
{
    public static FloatFileFormat getInstance()
    {
        return INSTANCE;
    }

    public Map<String, Object> readMetadata(final File file) throws SerializationException, IOException
    {
        // The stream is closed once the metadata is read; the document body is never read.
        try (InputStream in = new BufferedInputStream(new FileInputStream(file)))
        {
            return format().readMetadata(in);
        }
    }

    /**
     * Synchronized, so concurrent first calls build a single format; it is built on first use, not
     * when the class loads.
     */
    private synchronized DocumentFormat format()
    {
        if (format == null)
            format = new DocumentFormat(ServiceRegistry.getSchema(), ReadOptions.DEFAULT);
        return format;
    }

    private static final FloatFileFormat INSTANCE = new FloatFileFormat();

    private DocumentFormat format;
}
