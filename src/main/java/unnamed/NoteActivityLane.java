/*
 * Draws a vertical keyboard beside a note editor, lighting keys whose notes the attached device
 * reports as active, and lets the user press keys to preview notes. Two listeners keep it current.
 * SelectedDeviceListener swaps the device, whose attach and detach hooks move the activity
 * listener and clear noteActivity. NoteActivityListener writes per-note velocities into that array
 * and repaints. NoteSelectionHandler drives selectNote and releaseNote, which send note on and
 * note off to the device's note output when preview is enabled in the preferences.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LayoutHints;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.StandardMouseCursor;

public class NoteActivityLane extends NoteLaneBase
{
   /**
    * The last note passed to selectNote, or -1 when none is held.
    */
   private int currentNote = -1;
   private ValueListener activityListener = new NoteActivityListener(this);
   private ValueListener selectionListener = new SelectedDeviceListener(this);
   /**
    * One velocity per note number 0 to 127, where 0 means inactive. It is package-visible so
    * NoteActivityListener can write it.
    */
   float[] noteActivity = new float[128];
   /**
    * The output that took the last note on. Note offs go here even if the device has changed
    * since, so a held note can still be stopped.
    */
   private NoteOutput activeOutput;

   public static NoteActivityLane create(NoteEditor editor, ViewableObject object, ParentView parent) {
      NoteActivityLane lane = new NoteActivityLane();
      lane.init(editor, object, parent);
      lane.finishSetup();

      // The validity check runs only when assertions are enabled.
      assert Asserts.check(lane.isValid());

      return lane;
   }

   protected NoteActivityLane() {
   }

   protected final void init(NoteEditor editor, ViewableObject object, ParentView parent) {
      assert Asserts.check(editor != null);

      super.setup(object, parent, editor, false);
      this.setEditor(editor);
      // Ties this lane's vertical range to the editor's, so key rows line up with the editor's
      // note rows.
      this.linkRanges(this.getVerticalRange(), editor.getVerticalRange());
   }

   protected void attachEditor(NoteEditor editor) {
      super.attachEditor(editor);
      // Added here and removed in detachEditor, so each attach is balanced by exactly one removal.
      editor.getSelectedDevice().addListener(this.selectionListener);
   }

   protected void detachEditor(NoteEditor editor) {
      editor.getSelectedDevice().removeListener(this.selectionListener);
      super.detachEditor(editor);
   }

   protected void attachDevice(Device device) {
      super.attachDevice(device);
      // Clearing before listening keeps notes from a previous device from staying lit.
      this.resetActivity();
      device.getNoteActivity().addListener(this.activityListener);
   }

   protected void detachDevice(Device device) {
      // The listener is removed first, so no late event can refill the array after it is cleared.
      device.getNoteActivity().removeListener(this.activityListener);
      this.resetActivity();
      super.detachDevice(device);
   }

   private void resetActivity() {
      // Covers every index of the 128-entry array.
      for(int note = 0; note <= 127; ++note) {
         this.noteActivity[note] = 0.0F;
      }

      this.repaint();
   }

   protected void paint(Context context) {
      this.paintContent(context);
   }

   protected LayoutHints getLayoutHints() {
      LayoutHints hints = super.getLayoutHints();
      hints.setFlags(this.getLayoutFlags());
      return hints;
   }

   protected long getLayoutFlags() {
      return 39L;
   }

   public MouseCursor getCursor() {
      return StandardMouseCursor.ARROW;
   }

   protected DragHandler createDragHandler(MouseButton button, double x, double y, InputAction action) {
      // The left button starts a note preview drag; other buttons fall back to the base behaviour.
      return (DragHandler)(button == MouseButton.LEFT ? new NoteSelectionHandler(this) : super.createDragHandler(button, x, y, action));
   }

   public GestureHandler createGestureHandler(double x, double y, InputAction action, DoubleRectangle bounds) {
      // Gestures always preview notes, wherever they start.
      return (GestureHandler)(new DragGesture(this, new NoteSelectionHandler(this), x, y, action));
   }

   protected void paintContent(Context context) {
      Color keyColor = new Color(0.7F, 0.7F, 0.7F);
      Color activeKeyColor = new Color(0.9F, 0.9F, 0.9F);
      Color blackKeyColor = new Color(0.1F, 0.1F, 0.1F);
      Color keyEdgeColor = new Color(0.8F, 0.8F, 0.8F);
      Color activeKeyEdgeColor = new Color(1.0F, 1.0F, 1.0F);
      Color keyShadowColor = new Color(0.6F, 0.6F, 0.6F);
      Color keyBorderColor = new Color(0.8F, 0.8F, 0.8F);
      Color blackKeyShineColor = new Color(0.3F, 0.3F, 0.3F);
      Color blackKeyEdgeColor = new Color(0.2F, 0.2F, 0.2F);
      int width = (int)this.getWidth();
      // Black keys take 70% of the width, rounded down; a width of 50 gives 35.
      float blackKeyWidth = (float)Math.floor((double)((float)width * 0.7F));
      DoubleRectangle clip = context.getClipBounds();
      // Higher notes sit higher on screen, so the clip's bottom edge gives the first note and its
      // top edge the last. One extra note is added so a partly visible top row still gets painted.
      double firstNote = (double)this.noteAtY((float)clip.getMaxY());
      double lastNote = (double)(this.noteAtY((float)clip.getMinY()) + 1);
      // The row height is the pixel distance between notes 0 and 1, rounded to nearest: 12.4 gives
      // 12, 12.6 gives 13.
      int rowHeight = (int)(this.getYForNote(0.0D) - this.getYForNote(1.0D) + 0.5D);

      for(double note = firstNote; note <= lastNote; note += 1.0D) {
         this.paintColumn(context, (int)Math.floor(note), width, blackKeyWidth, rowHeight, keyColor, activeKeyColor, keyEdgeColor, activeKeyEdgeColor, keyShadowColor, keyBorderColor, blackKeyColor, blackKeyShineColor, blackKeyEdgeColor);
      }

   }

   private void paintColumn(Context context, int note, float width, float blackKeyWidth, int rowHeight, Color keyColor, Color activeKeyColor, Color keyEdgeColor, Color activeKeyEdgeColor, Color keyShadowColor, Color keyBorderColor, Color blackKeyColor, Color blackKeyShineColor, Color blackKeyEdgeColor) {
      // The row runs from the snapped y of the next note up (top) to this note's y (bottom).
      float top = (float)CoordUtils.snap(this.getYForNote((double)(note + 1)));
      float bottom = (float)CoordUtils.snap(this.getYForNote((double)note));
      // Rows that snap to zero or negative height are skipped.
      if (!(bottom <= top)) {
         int key = this.getKeyIndex((double)note);
         boolean active = this.isNoteActive(note);
         Color fillColor = active ? activeKeyColor : keyColor;
         Color edgeColor = active ? activeKeyEdgeColor : keyEdgeColor;
         if (this.isBlackKey(key)) {
            // Black key on top, with the halves of the neighbouring white keys beside it
            this.paintNoteOutline(context, key, active, blackKeyWidth, bottom, top, rowHeight, blackKeyColor, blackKeyShineColor, blackKeyEdgeColor);
            // Each white half beside the black key lights with its own neighbouring note's
            // activity, not with this note's.
            boolean aboveActive = this.isNoteActive(note + 1);
            boolean belowActive = this.isNoteActive(note - 1);
            // Puts the split line on a half-pixel centre: top 10 and bottom 22 give floor(15.5) +
            // 0.5 = 15.5.
            float middle = (float)Math.floor((double)((top + bottom) * 0.5F - 0.5F)) + 0.5F;
            context.setColor(aboveActive ? activeKeyColor : keyColor);
            context.rectangle((double)blackKeyWidth, (double)(top - 0.5F), (double)(width - 1.0F), (double)(middle - top - 1.0F));
            context.fill();
            context.setColor(belowActive ? activeKeyColor : keyColor);
            context.rectangle((double)blackKeyWidth, (double)(middle + 1.5F), (double)(width - 1.0F), (double)(bottom - middle));
            context.fill();
            context.moveTo(width - 0.5F, top - 0.5F);
            context.lineTo(width - 0.5F, middle);
            context.setColor(aboveActive ? activeKeyEdgeColor : keyEdgeColor);
            context.stroke();
            context.moveTo(width - 0.5F, middle);
            context.lineTo(width - 0.5F, bottom + 1.5F);
            context.setColor(belowActive ? activeKeyEdgeColor : keyEdgeColor);
            context.stroke();
            context.moveTo(blackKeyWidth, middle);
            // Three lines at the split form a groove: the dark line at middle, a shadow one pixel
            // above and an edge one pixel below.
            context.lineTo(width, middle);
            context.setColor(blackKeyColor);
            context.stroke();
            context.moveTo(blackKeyWidth, middle - 1.0F);
            context.lineTo(width, middle - 1.0F);
            context.setColor(keyShadowColor);
            context.stroke();
            context.moveTo(blackKeyWidth, middle + 1.0F);
            context.lineTo(width, middle + 1.0F);
            context.setColor(belowActive ? activeKeyEdgeColor : keyEdgeColor);
            context.stroke();
         } else {
            // A white key row filled full width, with a groove along its top edge.
            this.paintBackground(context, key, active, width, blackKeyWidth, bottom, top, rowHeight, edgeColor, keyShadowColor, blackKeyColor, fillColor);
         }
      }
   }

   private void paintBackground(Context context, int key, boolean active, float width, float blackKeyWidth, float bottom, float top, int rowHeight, Color edgeColor, Color shadowColor, Color separatorColor, Color fillColor) {
      // The height is truncated to whole pixels before the one-pixel inset is taken off the fill.
      int height = (int)(bottom - top);
      context.setColor(fillColor);
      context.rectangle(0.0D, (double)(top + 0.5F), (double)(width - 1.0F), (double)(height - 1));
      context.fill();
      context.moveTo(width - 0.5F, top - 0.5F);
      context.lineTo(width - 0.5F, bottom - 0.5F);
      context.setColor(edgeColor);
      context.stroke();
      // The separator sits on the row's top, with a shadow line above it and an edge line below
      // it.
      context.moveTo(0.0D, (double)top);
      context.lineTo(width, top);
      context.setColor(separatorColor);
      context.setLineWidth(1.0D);
      context.stroke();
      context.moveTo(0.0D, (double)(top - 1.0F));
      context.lineTo(width, top - 1.0F);
      context.setColor(shadowColor);
      context.stroke();
      context.moveTo(0.0D, (double)(top + 1.0F));
      context.lineTo(width, top + 1.0F);
      context.setColor(edgeColor);
      context.stroke();
   }

   private void paintNoteOutline(Context context, int key, boolean active, float width, float bottom, float top, int rowHeight, Color baseColor, Color shineColor, Color edgeColor) {
      // Active black keys are lightened by mixing the base colour toward white with factor 0.65,
      // and their shine becomes pure white.
      Color highlight = active ? baseColor.mix(Color.WHITE, 0.65F) : baseColor;
      Color shine = active ? Color.WHITE : shineColor;
      context.setLineWidth(1.0D);
      context.rectangle(0.0D, (double)(top + 0.5F), (double)width, (double)(bottom - top - 1.0F));
      // A vertical gradient from base colour at the middle to the shine colour at the bottom fills
      // the key body.
      Brush gradient = context.createLinearBrush((double)width, (double)top, (double)width, (double)bottom);
      gradient.addColorStop(0.5D, baseColor);
      gradient.addColorStop(1.0D, shineColor);
      context.draw(gradient);
      context.fill();
      gradient.dispose();
      context.setColor(edgeColor);
      context.rectangle(0.0D, (double)top, (double)(width - 2.5F), (double)(bottom - top - 1.0F));
      context.stroke();
      // A horizontal gradient across the key draws the highlight band over the body.
      gradient = context.createLinearBrush(0.0D, (double)top, (double)width, (double)top);
      gradient.addColorStop(0.1D, highlight);
      gradient.addColorStop(0.15D, shine);
      gradient.addColorStop(0.9D, highlight);
      context.draw(gradient);
      context.rectangle(0.0D, (double)(top + 0.5F), (double)(width - 1.0F), (double)(bottom - top - 2.0F));
      context.fill();
      gradient.dispose();
   }

   void selectNote(int note) {
      assert Asserts.check(note >= 0 && note <= 127);

      // Repeating the current note does nothing, so dragging within one row does not retrigger it.
      if (this.currentNote != note) {
         if (this.currentNote != -1) {
            // The previous note is released before the new one starts, so at most one preview note
            // is held.
            this.sendNoteOff(this.currentNote, 0.8F);
         }

         this.currentNote = note;
         // The default velocity is 0.9. A positive preview velocity from the device is scaled from
         // 0 to 127 down to 0 to 1, so 100 gives about 0.787.
         float velocity = 0.9F;
         Device device = this.getDevice();
         if (device != null) {
            float deviceVelocity = (float)device.getPreviewVelocity();
            if (deviceVelocity > 0.0F) {
               velocity = deviceVelocity / 127.0F;
            }
         }

         this.sendNoteOn(note, velocity);
      }

   }

   final void releaseNote() {
      // A note must be held, which NoteSelectionHandler ensures by calling this only after a
      // press.
      assert Asserts.check(this.currentNote != -1);

      this.sendNoteOff(this.currentNote, 0.0F);
      this.currentNote = -1;
      this.repaint();
   }

   private boolean isNoteActive(int note) {
      // Notes outside 0 to 127 count as inactive, which lets paintColumn ask about the notes
      // beside the lowest and highest keys.
      return note >= 0 && note <= 127 ? this.noteActivity[note] > 0.0F : false;
   }

   private void sendNoteOn(int note, float velocity) {
      NoteOutput output = this.getOutput();
      // A note on is sent only when the device has an output and note preview is enabled;
      // otherwise activeOutput keeps its previous value, though currentNote still changes.
      if (output != null && this.isOutputEnabled()) {
         output.noteOn(note, velocity);
         this.activeOutput = output;
      }

   }

   private void sendNoteOff(int note, float velocity) {
      // Nothing is sent if no note on ever reached an output.
      if (this.activeOutput != null) {
         this.activeOutput.noteOff(note, velocity);
      }

   }

   private boolean isOutputEnabled() {
      return this.getApplication().getPreferences().isNotePreviewEnabled();
   }

   NoteOutput getOutput() {
      Device device = this.getDevice();
      return device != null ? device.getNoteOutput() : null;
   }
}
