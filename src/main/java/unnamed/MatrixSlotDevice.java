/*
 * Device named matrix_slot with id 227. On declare it builds thirteen child modules through
 * overridable factory methods, registers each in the given list with declareChild, then calls that
 * child's own declare. The module fields stay null until declare has run, so the getters return
 * null before then. newInstance builds through the static MatrixDevice.create, newDevice through
 * createDevice, and the layout base through createLayout.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class MatrixSlotDevice extends BaseDevice
{
   /**
    * This and the other module fields are assigned only in declare(List).
    */
   private KeyboardModule keyboard;

   private VelocityLaneModule velocityLane;

   private PitchBendModule pitchBend;

   private ChordModule chord;

   private ArpeggioModule arpeggio;

   private MacroBankModule macroBank;

   private ScaleModule scale;

   private OctaveModule octaveShift;

   private PadGridModule padGrid;

   private SequencerModule sequencer;

   private NoteRepeatModule noteRepeat;

   private StrummingModule strumming;

   private ModulationModule modulation;

   public MatrixSlotDevice()
   {
      super( "matrix_slot", 227 );
   }

   @Override
   public void declare()
   {
      // Starts from a new list taken from the registry.
      declare( ServiceRegistry.newList() );
   }

   @Override
   protected void declare( List context )
   {
      // Base declare runs first; then each child is created, registered before its own declare
      // runs, and set up in field order.
      super.declare( context );
      keyboard = createKeyboard();
      declareChild( keyboard, context );
      keyboard.declare();
      velocityLane = createVelocityLane();
      declareChild( velocityLane, context );
      velocityLane.declare();
      pitchBend = createPitchBend();
      declareChild( pitchBend, context );
      pitchBend.declare();
      chord = createChord();
      declareChild( chord, context );
      chord.declare();
      arpeggio = createArpeggio();
      declareChild( arpeggio, context );
      arpeggio.declare();
      macroBank = createMacroBank();
      declareChild( macroBank, context );
      macroBank.declare();
      scale = createScale();
      declareChild( scale, context );
      scale.declare();
      octaveShift = createOctaveShift();
      declareChild( octaveShift, context );
      octaveShift.declare();
      padGrid = createPadGrid();
      declareChild( padGrid, context );
      padGrid.declare();
      sequencer = createSequencer();
      declareChild( sequencer, context );
      sequencer.declare();
      noteRepeat = createNoteRepeat();
      declareChild( noteRepeat, context );
      noteRepeat.declare();
      strumming = createStrumming();
      declareChild( strumming, context );
      strumming.declare();
      modulation = createModulation();
      declareChild( modulation, context );
      modulation.declare();
   }

   @Override
   public void reset()
   {
      super.reset();
   }

   protected MatrixDevice createDevice()
   {
      // Plain constructor, unlike createDefaultDevice, which uses the static factory.
      return new MatrixDevice();
   }

   @Override
   public boolean isEnabled()
   {
      return true;
   }

   public MatrixDevice createDefaultDevice()
   {
      return MatrixDevice.create();
   }

   @Override
   public boolean isPassive()
   {
      return false;
   }

   @Override
   public String getDeviceName()
   {
      return "matrix";
   }

   public final KeyboardModule getKeyboard()
   {
      return keyboard;
   }

   public final VelocityLaneModule getVelocityLane()
   {
      return velocityLane;
   }

   public final PitchBendModule getPitchBend()
   {
      return pitchBend;
   }

   public final ChordModule getChord()
   {
      return chord;
   }

   public final ArpeggioModule getArpeggio()
   {
      return arpeggio;
   }

   public final OctaveModule getOctaveShift()
   {
      return octaveShift;
   }

   public final PadGridModule getPadGrid()
   {
      return padGrid;
   }

   public final SequencerModule getSequencer()
   {
      return sequencer;
   }

   public final NoteRepeatModule getNoteRepeat()
   {
      return noteRepeat;
   }

   public final StrummingModule getStrumming()
   {
      return strumming;
   }

   public final ModulationModule getModulation()
   {
      return modulation;
   }

   protected KeyboardModule createKeyboard()
   {
      // Each create method can be overridden to supply a different module; declare uses whatever
      // it returns.
      return new KeyboardModule();
   }

   protected VelocityLaneModule createVelocityLane()
   {
      return new VelocityLaneModule();
   }

   protected PitchBendModule createPitchBend()
   {
      return new PitchBendModule();
   }

   protected ChordModule createChord()
   {
      return new ChordModule();
   }

   protected ArpeggioModule createArpeggio()
   {
      return new ArpeggioModule();
   }

   protected LayoutModule createLayout()
   {
      // Called only through createLayoutBase, not from declare.
      return new LayoutModule();
   }

   protected MacroBankModule createMacroBank()
   {
      return new MacroBankModule();
   }

   protected ScaleModule createScale()
   {
      return new ScaleModule();
   }

   protected OctaveModule createOctaveShift()
   {
      return new OctaveModule();
   }

   protected PadGridModule createPadGrid()
   {
      return new PadGridModule();
   }

   protected SequencerModule createSequencer()
   {
      return new SequencerModule();
   }

   protected NoteRepeatModule createNoteRepeat()
   {
      return new NoteRepeatModule();
   }

   protected StrummingModule createStrumming()
   {
      return new StrummingModule();
   }

   protected ModulationModule createModulation()
   {
      return new ModulationModule();
   }

   @Override
   protected LayoutBase createLayoutBase()
   {
      return createLayout();
   }

   @Override
   public CoreBinding newInstance()
   {
      // New instances come from the static default factory.
      return createDefaultDevice();
   }

   @Override
   protected CoreBinding newDevice()
   {
      return createDevice();
   }
}
