/*
 * The run method builds the whole Sequence in memory on a background executor, walking the track
 * tree depth first through addTracks and addNotes, then writes it in one call. A checked MIDI or
 * I/O failure is kept in failure rather than thrown. When the task ends, onFinished either reports
 * that failure or runs the follow-up.
 */
package com.drarovan.flt.app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import unnamed.BackgroundTask;
import unnamed.Clip;
import unnamed.DocumentHandle;
import unnamed.Note;
import unnamed.Project;
import unnamed.TrackContainer;
import unnamed.TrackGroup;

/**
 * Exports a document's notes as a standard MIDI file (type 1) in the background: a first track with
 * the tempo, then one track per instrument track that has notes, named like it, on its channel.
 * Only what plays is written: notes of unmuted clips, within the clip's played part, placed where
 * the clip lies on the timeline. runOnCompletion runs afterwards if the export worked.
 */
class ExportTask extends BackgroundTask {

   /**
    * Shared by every ExportTask and handed to BackgroundTask; a single-thread executor runs the
    * tasks given to it one after another.
    */
   private static final Executor executor = Executors.newSingleThreadExecutor();
   /**
    * PPQ resolution, so one beat is 960 ticks: a note at beat 2.5 lands on tick 2400.
    */
   private static final int TICKS_PER_BEAT = 960;

   private final DocumentHandle document;
   private final File file;
   private final Runnable runOnCompletion;
   private Exception failure;

   ExportTask(final DocumentHandle document, final File file, final Runnable runOnCompletion) {
      super(FloatMainApplication.instance(), "Exporting " + file.getName(), executor);
      this.document = document;
      this.file = file;
      this.runOnCompletion = runOnCompletion;
   }

   @Override
   public void run() {
      try {
         final Project project = (Project) document.getDocument();
         final Sequence sequence = new Sequence(Sequence.PPQ, TICKS_PER_BEAT);
         // Tempo meta events hold microseconds per beat: at 120 BPM this is 60000000 / 120 =
         // 500000.
         final int microsPerBeat = (int) Math.round(60000000.0 / project.getTransport().getTempo());
         // Three big-endian bytes, each cast keeping the low 8 bits: 500000 is 0x07A120, giving
         // 0x07, 0xA1, 0x20.
         final byte[] tempo = {(byte) (microsPerBeat >> 16), (byte) (microsPerBeat >> 8), (byte) microsPerBeat};
         // Type 0x51 is the standard Set Tempo meta event; it sits at tick 0 on the first track,
         // ahead of every note track.
         sequence.createTrack().add(new MidiEvent(new MetaMessage(0x51, tempo, 3), 0));
         addTracks(sequence, project.getMainTrackGroup());
         MidiSystem.write(sequence, 1, file);
      } catch (final IOException | InvalidMidiDataException e) {
         // Kept for onFinished; unchecked exceptions are not caught here.
         failure = e;
      }
   }

   private static void addTracks(final Sequence sequence, final TrackGroup group) throws InvalidMidiDataException {
      // Groups are entered recursively, so instruments inside nested groups are exported in
      // depth-first order; children that are neither a group nor a track are skipped.
      for (final TrackContainer child : group.getTracks()) {
         if (child instanceof TrackGroup) {
            addTracks(sequence, (TrackGroup) child);
         } else if (child instanceof unnamed.Track) {
            addNotes(sequence, (unnamed.Track) child);
         }
      }
   }

   private static void addNotes(final Sequence sequence, final unnamed.Track source) throws InvalidMidiDataException {
      // floorMod folds any channel number into 0 to 15, negatives included: 17 becomes 1 and -1
      // becomes 15.
      final int channel = Math.floorMod(source.getChannel(), 16);
      // Created on the first audible note, so an instrument track with nothing playable adds no
      // MIDI track.
      Track track = null;
      for (final Clip clip : source.getClips()) {
         if (clip.isMuted() || !clip.isNoteClip()) {
            continue;
         }
         for (final Note note : clip.getNotes()) {
            // A note that starts outside the played part is not heard; one that runs past its end is cut there.
            final double start = note.getTime();
            // Example: with playStart 4 and duration 8, a note at 10 lasting 4 ends at min(14, 12)
            // = 12.
            final double end = Math.min(start + note.getDuration(), clip.getPlayStart() + clip.getDuration());
            // The second test also drops zero-length notes and notes starting at or after the
            // played part's end.
            if (start < clip.getPlayStart() || end <= start) {
               continue;
            }
            if (track == null) {
               track = sequence.createTrack();
               final String name = source.getName() == null ? "" : source.getName();
               final byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
               // Type 0x03 is the Track Name meta event, written at tick 0 with the name's UTF-8
               // bytes.
               track.add(new MidiEvent(new MetaMessage(0x03, bytes, bytes.length), 0));
            }
            // Scales velocity to 1 to 127, so 0.5 gives round(63.5) = 64; the floor of 1 matters
            // because a NOTE_ON with velocity 0 counts as a note-off in MIDI.
            final int velocity = Math.max(1, Math.min(127, Math.round(note.getVelocity() * 127)));
            // Moves clip-content time onto the timeline: a clip at position 16 with playStart 4
            // has offset 12, so a note at 6 sounds at beat 18, tick 17280.
            final double offset = clip.getPosition() - clip.getPlayStart();
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, channel, note.getKey(), velocity),
                  ticks(offset + start)));
            track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, channel, note.getKey(), 0),
                  ticks(offset + end)));
         }
      }
   }

   private static long ticks(final double beats) {
      // Rounds to the nearest tick; 0.0004 beats gives 0.384 ticks, which rounds to 0.
      return Math.round(beats * TICKS_PER_BEAT);
   }

   @Override
   protected void onFinished() {
      super.onFinished();
      // runOnCompletion runs only when no failure was stored.
      if (failure != null) {
         FloatMainApplication.instance().reportBackgroundError(this, failure);
      } else if (runOnCompletion != null) {
         runOnCompletion.run();
      }
   }

}
