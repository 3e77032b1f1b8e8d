package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.DocumentMigration;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.List;

/**
 * Migration that points every send of every effect track at the effect with the same list index.
 */
public class EffectSendLinker extends DocumentMigration {
  private static final PropertyId TRACK_LIST_KEY = new PropertyId(1245);
  private static final PropertyId EFFECT_TRACK_LIST_KEY = new PropertyId(1246);
  private static final PropertyId EFFECT_LIST_KEY = new PropertyId(1247);
  private static final PropertyId SENDS_KEY = new PropertyId(357 );
  private static final PropertyId SEND_LIST_KEY = new PropertyId(165);
  private static final PropertyId TARGET_KEY = new PropertyId(3024 );

  public EffectSendLinker() {
    // Applies to documents older than this version stamp and only to objects of class id 46.
    super(1344501730096L, new ClassId[]{new ClassId(46)});
  }

  @Override
  protected void upgrade(DocumentElement inVersionFile, DocumentElement outAppFile) throws InvalidDocumentException, BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {

    // Track list must exist; the false flag is passed on to getChild.
    DocumentElement root = getChild(outAppFile, TRACK_LIST_KEY, false);
    linkSendsToEffects(root);
  }

  private void linkSendsToEffects(DocumentElement root) throws InvalidDocumentException, BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
    List<DocumentElement> list = getChildList(root, EFFECT_TRACK_LIST_KEY);
    List<DocumentElement> effectList = getChildList(root, EFFECT_LIST_KEY);

    for(DocumentElement element : list) {
      DocumentElement sendTrack = getChild(element, SENDS_KEY, false);

      List<DocumentElement> sendTrackElements = getChildList(sendTrack, SEND_LIST_KEY);
      // Sends are matched to effects by position alone, so a count mismatch would link wrong
      // targets; the document is rejected instead.
      if(sendTrackElements.size() != effectList.size()) {
          throw new InvalidDocumentException("Number of sends does not match number of effect tracks");
      }

      int index = 0;
      for(DocumentElement track : sendTrackElements) {
        // Order matters: the nth send gets the nth effect in the list.
        track.setReference(TARGET_KEY, effectList.get(index));
        index++;
      }
    }

  }
}
