package com.drarovan.flt.document.core.master.device;

/**
 * An audio output of the engine that a document can route a track to.
 */
public class AudioOutputChannel {
}
