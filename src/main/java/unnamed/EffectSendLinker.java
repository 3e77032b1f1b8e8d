/*
 * Object upgrader for objects of class identifier 46 that links every send to an effect by
 * position. upgrade reads the track list object from the output element and hands it to
 * linkSendsToEffects. That method walks each entry of the effect track list, takes the entry's
 * sends object and its send list, and sets each send's target reference to the effect at the same
 * index in the effect list. A send list whose length differs from the effect list aborts the
 * upgrade with InvalidDocumentException.
 */
package unnamed;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.ObjectUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.List;

public class EffectSendLinker extends ObjectUpgrader {
  private static final Property TRACK_LIST_KEY = new Property(1245);
  private static final Property EFFECT_TRACK_LIST_KEY = new Property(1246);
  private static final Property EFFECT_LIST_KEY = new Property(1247);
  private static final Property SENDS_KEY = new Property(357 );
  private static final Property SEND_LIST_KEY = new Property(165);
  private static final Property TARGET_KEY = new Property(3024 );

  public EffectSendLinker() {
    // The upgrader applies only to class identifier 46; the long constant is passed to the base
    // class as given.
    super(1344501730096L, new ClassIdentifier[]{new ClassIdentifier(46)});
  }

  @Override
  protected void upgrade(ObjectElement inVersionFile, ObjectElement outAppFile) throws InvalidDocumentException, BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {

    // Track list must exist; the false flag is passed on to getObjectProperty.
    ObjectElement root = getObjectProperty(outAppFile, TRACK_LIST_KEY, false);
    // Links are written into the output element only; the input element is never read here.
    linkSendsToEffects(root);
  }

  private void linkSendsToEffects(ObjectElement root) throws InvalidDocumentException, BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
    List<ObjectElement> list = getListProperty(root, EFFECT_TRACK_LIST_KEY);
    List<ObjectElement> effectList = getListProperty(root, EFFECT_LIST_KEY);

    for(ObjectElement element : list) {
      ObjectElement sendTrack = getObjectProperty(element, SENDS_KEY, false);

      List<ObjectElement> sendTrackElements = getListProperty(sendTrack, SEND_LIST_KEY);
      // Sends are matched to effects purely by index, so more sends than effects would run past
      // the effect list; any mismatch aborts the whole upgrade instead.
      if(sendTrackElements.size() != effectList.size()) {
          throw new InvalidDocumentException("Number of sends does not match number of effect tracks");
      }

      int index = 0;
      // Example: with effects [E0, E1] and sends [S0, S1], S0 gets target E0 and S1 gets target
      // E1, and the same pairing repeats for every entry.
      for(ObjectElement track : sendTrackElements) {
        track.setReference(TARGET_KEY, effectList.get(index));
        index++;
      }
    }

  }
}
