/*
 * A widget definition that, when initialized with the widget parents, creates a NoteLaneField,
 * registers it as a child and completes it. getLane returns null until initialize has run.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class NoteLaneChooserWidget extends ParamHost2
{
   private NoteLaneField lane;

   public NoteLaneChooserWidget() {
      super("note_lane_chooser_widget", 0);
   }

   public void initialize() {
      this.initialize(ServiceRegistry.getWidgetParents());
   }

   protected void initialize(List parents) {
      super.initialize(parents);
      this.lane = this.createLane();
      // The lane must be created before it is registered, and registered before complete is
      // called.
      this.registerChild(this.lane, parents);
      this.lane.complete();
   }

   public void completeInitialization() {
      super.completeInitialization();
   }

   protected NoteLaneModel createLaneModel() {
      return new NoteLaneModel();
   }

   public String getCategory() {
      return "core/timeline";
   }

   public final NoteLaneField getLane() {
      return this.lane;
   }

   /**
    * Subclasses can override this to supply a different field.
    */
   protected NoteLaneField createLane() {
      return new NoteLaneField();
   }

   /**
    * createNode and createBinding each build their own new NoteLaneModel, so node and binding
    * never share an instance.
    */
   protected ModelBase createNode() {
      return this.createLaneModel();
   }

   protected CoreBinding createBinding() {
      return this.createLaneModel();
   }
}
