/*
 * Rewrites serialized player, effect and master track elements. It drops three old properties and
 * adds a routing object with a fresh UUID, whose destination reference depends on the track kind.
 * For player tracks it also wraps each element of the chain's sends list in a new send module. The
 * speaker chain that the destinations hang off is either the root itself or, when the root is a
 * document, an object property of it.
 */
package unnamed;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.ListElement;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.ObjectReference;
import com.drarovan.base.serial.file.ObjectReferenceElement;
import com.drarovan.base.serial.file.ObjectUpgrader;
import com.drarovan.base.serial.file.UuidElement;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MasterRoutingUpgrader extends ObjectUpgrader
{
   /**
    * Class and property keys used to find the speaker chain and the summing and input chains
    * inside it.
    */
   private static final ClassIdentifier speakerChainKey = new ClassIdentifier(46);
   private static final ClassIdentifier documentTypeKey = new ClassIdentifier(479);
   private static final Property sourceTrackKey = new Property(2409);
   private static final Property summingChainKey = new Property(1245);
   private static final Property inputChainKey = new Property(1248);

   protected void upgrade(ObjectElement root, ObjectElement track) throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      // The ids match the classes passed in the constructor: 158 is the master track and 276 the
      // player track. Effect tracks (213) are neither, so they get the summation-point destination
      // and keep their sends untouched.
      boolean isMaster = track.getClassIdentifier().getClassId() == 158;
      boolean isPlayer = track.getClassIdentifier().getClassId() == 276;
      track.removeProperty(359);
      track.removeProperty(693);
      track.removeProperty(695);
      ObjectElement routing = new ObjectElement(new ClassIdentifier(577));
      ObjectElement speakerChain = null;
      // For a document root the speaker chain is read from one of its properties; any other root
      // must itself be the speaker chain, as the assert below expects.
      if (root.getClassIdentifier().equals(documentTypeKey)) {
         speakerChain = this.getObjectProperty(root, sourceTrackKey, false);
      } else {
         speakerChain = root;
      }

      assert speakerChain.getClassIdentifier().equals(speakerChainKey);

      // Each routing object gets its own random UUID, so upgrading the same file twice yields
      // different ids.
      routing.addElement(new UuidElement(new Property(15), UUID.randomUUID()));
      ObjectReference destination;
      // Master tracks point at the speaker chain's named audio destination. Every other track
      // walks speaker chain, then summing chain, then input chain, and points at its input
      // summation point.
      if (isMaster) {
         destination = new ObjectReference(speakerChain, "speakers_audio_destination");
      } else {
         ObjectElement summingChain = this.getObjectProperty(speakerChain, summingChainKey, false);
         ObjectElement inputChain = this.getObjectProperty(summingChain, inputChainKey, false);
         destination = new ObjectReference(inputChain, "input_summation_point");
      }

      routing.addElement(new ObjectReferenceElement(new Property(2203), destination));
      // The routing is attached only after its destination reference is in place.
      track.setObjectProperty(new Property(2199), routing);
      if (isPlayer) {
         Property chainProperty = new Property(357);
         Property sendsProperty = new Property(165);
         ObjectElement chain = this.getObjectProperty(track, chainProperty, false);
         // The old list is read before its property is removed, so its elements survive to be
         // rewrapped.
         List sends = this.getListProperty(chain, sendsProperty);
         // The old list is replaced by an empty one under the same property, which the loop below
         // fills, so the chain ends up with one list for that property.
         chain.removeProperty(sendsProperty);
         ListElement sendModules = new ListElement(sendsProperty);
         chain.addElement(sendModules);
         Iterator iterator = sends.iterator();

         // Each former send becomes a send module that refers to it
         while(iterator.hasNext()) {
            ObjectElement send = (ObjectElement)iterator.next();
            ObjectElement sendModule = new ObjectElement(new ClassIdentifier(636, "send_module"));
            // Every module gets its own fresh UUID, as the routing object does.
            sendModule.addElement(new UuidElement(new Property("UUID", 15), UUID.randomUUID()));
            sendModule.setObjectProperty(new Property(2739), send);
            sendModules.add(sendModule);
         }
      }

   }

   public MasterRoutingUpgrader() {
      // Passes 59 to the base upgrader with the three track classes that upgrade tells apart by
      // id.
      super(59L, new ClassIdentifier[]{new ClassIdentifier(276, "float_core.player_track"), new ClassIdentifier(213, "float_core.effect_track"), new ClassIdentifier(158, "float_core.master_track")});
   }
}
